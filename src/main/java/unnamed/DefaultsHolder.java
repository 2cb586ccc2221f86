/*
 * Exposes Preset.DEFAULT to every implementer as an implicitly static final constant.
 */
package unnamed;

public interface DefaultsHolder {
    Preset defaultValue = Preset.DEFAULT;
}
