package com.selsalor.shell.net.http;

/**
 * The app module's name for the XUpdate HTTP service; the implementation is the lanrobex one.
 */
public class OKHttpUpdateHttpService extends com.lanrobex.app.net.http.OKHttpUpdateHttpService {
}
