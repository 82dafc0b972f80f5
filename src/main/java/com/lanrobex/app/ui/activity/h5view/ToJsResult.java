/*
 * Closed set of results sent back toward JavaScript: a Success holding a caller id and a data
 * string, or an Error holding an id, a message and stack text. Because the constructor is private,
 * only the nested Success and Error classes can extend the base, so callers can branch on exactly
 * these two subtypes. Both are immutable value objects whose equals and hashCode use every field.
 */
package com.lanrobex.app.ui.activity.h5view;

import java.util.Objects;

public abstract class ToJsResult {
    /**
     * Private, so no class outside this body can subclass ToJsResult.
     */
    private ToJsResult() {}
    
    public static final class Success extends ToJsResult {
        private final String id;
        private final String data;
        private final boolean debug;
        
        public Success(String id, String data, boolean debug) {
            this.id = id;
            this.data = data;
            this.debug = debug;
        }
        
        /**
         * The two-argument form sets debug to true.
         */
        public Success(String id, String data) {
            this(id, data, true);
        }
        
        public String getId() {
            return id;
        }
        
        public String getData() {
            return data;
        }
        
        public boolean isDebug() {
            return debug;
        }
        
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Success)) return false;
            Success success = (Success) obj;
            // The debug flag takes part in equality, so two results with the same id and data but
            // different debug flags are unequal and usually hash differently.
            return debug == success.debug &&
                   Objects.equals(id, success.id) &&
                   Objects.equals(data, success.data);
        }
        
        @Override
        public int hashCode() {
            return Objects.hash(id, data, debug);
        }
        
        @Override
        public String toString() {
            return "Success(id=" + id + ", data=" + data + ", debug=" + debug + ")";
        }
    }

    
    public static final class Error extends ToJsResult {
        private final String id;
        private final String msg;
        private final String stack;
        
        public Error(String id, String msg, String stack) {
            this.id = id;
            this.msg = msg;
            this.stack = stack;
        }
        
        public String getId() {
            return id;
        }
        
        public String getMsg() {
            return msg;
        }
        
        public String getStack() {
            return stack;
        }
        
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Error)) return false;
            Error error = (Error) obj;
            // All three fields are compared in a way that tolerates null, so two Errors with
            // matching id and msg and a null stack are equal.
            return Objects.equals(id, error.id) &&
                   Objects.equals(msg, error.msg) &&
                   Objects.equals(stack, error.stack);
        }
        
        @Override
        public int hashCode() {
            return Objects.hash(id, msg, stack);
        }
        
        @Override
        public String toString() {
            return "Error(id=" + id + ", msg=" + msg + ", stack=" + stack + ")";
        }
    }
}
