// Stand-in for the ad SDK maker's common library (com.ixtavio.cmn.an), which no registry serves:
// string checks.
package com.ixtavio.cmn.an.text;

public class StringTool {
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
