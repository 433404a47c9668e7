/*
 * Holds the request id that the ads service sends back with an answer.
 */
package com.ixtavio.mobad.model.utils;

/**
 * Helper data the ads service sends with an answer.
 */
public class AdHelper {

    public static class AdHelperData {
        public final String requestId;

        public AdHelperData(String requestId) {
            this.requestId = requestId;
        }

        @Override
        public String toString() {
            // Shows only the request id; for example, id abc prints as AdHelperData{abc}.
            return "AdHelperData{" + requestId + "}";
        }
    }
}
