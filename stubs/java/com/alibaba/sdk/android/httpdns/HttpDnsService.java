// Stand-in for Aliyun HTTPDNS (com.alibaba.sdk.android.httpdns): resolves nothing, so callers use the system DNS.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

public interface HttpDnsService {
    void setPreResolveHosts(ArrayList<String> hostList);

    /** Always null: no HTTPDNS server is asked. */
    String getIpByHostAsync(String host);
}
