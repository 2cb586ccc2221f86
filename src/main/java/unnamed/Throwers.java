/*
 * Static helpers whose only effect is throwing a fixed exception type, so callers can raise it in
 * one call.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzigd;
import com.google.android.gms.internal.measurement.zzmm;

public final class Throwers {
    public static void throwInvalidWireType() throws zzigd {
        throw new zzigd("Protocol message tag had invalid wire type.");
    }

    public static void throwIllegalArgument(int sizeInBytes, Object data) {
        // The message is data followed directly by the size with no separator: data "buf" and size
        // 8 give "buf8", and null data gives "null8".
        throw new IllegalArgumentException(""+data+sizeInBytes);
    }

    public static void throwWithMessage(String message) throws zzmm {
        throw new zzmm(message);
    }

    public static void throwRemoteException() throws RemoteException {
        throw new RemoteException();
    }
}
