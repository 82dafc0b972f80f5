package com.lanrobex.app.push.ws;

/**
 * A message buffer that the lucklc library hands to LwsService.onRecvMessages by its address.
 */
public class NativeByteBuffer {

    /** Copies the bytes of the native buffer at the address; null for address 0. */
    public static native byte[] with(long nativePtr);
}
