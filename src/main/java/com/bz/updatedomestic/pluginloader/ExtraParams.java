/*
 * Keeps one public static, non-final string field that any code may read or reassign.
 */
package com.bz.updatedomestic.pluginloader;

public class ExtraParams {

    public static String gameId = "YOUR_GAME_ID";  //游戏id

}
