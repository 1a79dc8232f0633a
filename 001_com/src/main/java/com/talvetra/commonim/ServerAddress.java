/*
 * Holds connection settings for a server: host and port, plus region, token, device id, timeout
 * and session id. All of them are plain mutable fields with getters and setters. Host and port can
 * be set through the constructor, through setters, or by parsing a "host:port" string.
 */
package com.talvetra.commonim;

import android.text.TextUtils;

import com.cosmos.mdlog.MDLog;

/**
 * 配置LC服务器地址用
 * <p>
 * 支持域名
 * 支持端口
 *
 * @see ServerAddress#host
 * @see ServerAddress#port
 */
public class ServerAddress
{

    /**
     * 域名
     */
    private String host;
    /**
     * 端口
     */
    private int port;

    private String region;

    private String token;

    private String deviceId;

    private int timeout;

    private String sessionId;

    public ServerAddress()
    {
    }

    /**
     * 构造函数
     *
     * @param host 域名或IP
     * @param port 端口
     */
    public ServerAddress(String host, int port)
    {
        this.host = host;
        this.port = port;
    }
    public String getHost()
    {
        return host;
    }

    public void setPort(int port)
    {
        this.port = port;
    }

    public void parseAddress(String addr)
    {
        try
        {
            if (!TextUtils.isEmpty(addr))
            {
                String[] str = addr.split(":");
                if (null != str && str.length >= 2)
                {
                    // Parsed before host is assigned, so a non-numeric port is logged and leaves
                    // both fields unchanged.
                    port = Integer.parseInt(str[1]);
                    host = str[0];
                }
            }
        }
        catch (NumberFormatException e)
        {
            MDLog.printErrStackTrace("common-im", e);
        }

    }

    /**
     * 获取端口号
     *
     * @return 端口号
     */
    public int getPort()
    {
        return port;
    }


    public void setTimeout(int timeout)
    {
        this.timeout = timeout;
    }

    public void setHost(String host)
    {
        this.host = host;
    }

    public String getRegion()
    {
        return region;
    }

    public void setRegion(String region)
    {
        this.region = region;
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public int getTimeout()
    {
        return timeout;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public String getSessionId()
    {
        return sessionId;
    }
}
