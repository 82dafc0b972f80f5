/*
 * Decides whether an HTTPS host may be accepted. When the host equals the domain address returned
 * by InternalProcess for index 1, it is accepted only if the peer principal name equals one fixed
 * wildcard subject. A mismatch on that name, or any other host, falls through to the platform's
 * default hostname verifier.
 */
package com.lanrobex.app.net.http;

import com.selsalor.modulebase.component.InternalProcess;
import com.selsalor.modulebase.utils.LogUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/**
 * https的请求链接，设置请求链接的服务器端域名验证
 */
public class ServerHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        LogUtils.v( "  hostname : " + hostname );

        //获取需要请求的服务器地址  进行验证, 并核对服务器证书的主体名称
        if (InternalProcess.getInstance().getDomainAddr( 1 ).equals( hostname )) {
            try {
                if ("CN=*.vendor.example".equals( session.getPeerPrincipal().getName() )) {
                    return true;
                }
            } catch (SSLPeerUnverifiedException e) {
                // A peer whose identity cannot be read is rejected here instead of being passed to
                // the default verifier.
                e.printStackTrace();
                return false;
            }
        }
        //其他地址交给默认的验证方式
        return HttpsURLConnection.getDefaultHostnameVerifier().verify( hostname, session );
    }
}
