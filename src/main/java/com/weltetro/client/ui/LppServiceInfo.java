/*
 * Holds the settings for one service connection (token, device and service ids, password, server
 * address and port, file path and a callback), plus a status number. Strings start empty and
 * numbers start at 0 until setServiceInfo fills them. The service id is the key
 * LppConnWaitServiceList compares when rejecting duplicates.
 */
package com.weltetro.client.ui;

import com.weltetro.client.aidl.ILppMainServiceCallback;

public class LppServiceInfo
{
	private String tokenId = "";
	private String deviceId = "";
	private String serviceId = "";
	private String servicePwd = "";
	private String serverIp = "";
	private int serverPort = 0;
	private int serviceStatus = 0;
	private String filePath = "";

	private ILppMainServiceCallback serviceCallback = null;
	
	/**
	 * Sets every field except serviceStatus, which keeps its value and changes only through
	 * setServiceStatus. Null arguments are stored as given and replace the empty-string defaults.
	 */
	public void setServiceInfo(String tokenId, String deviceId, String serviceId, String servicePwd, String serverIp, int serverPort
			, String filePath, ILppMainServiceCallback callback)
	{
		this.tokenId = tokenId;
		this.deviceId = deviceId;
		this.serviceId = serviceId;
		this.servicePwd = servicePwd;
		this.serverIp = serverIp;
		this.serverPort = serverPort;
		this.filePath = filePath;
		this.serviceCallback = callback;
	}
	
	public void setServerIp(String serverIp)
	{
		this.serverIp = serverIp;
	}
	
	public void setServiceId(String id)
	{
		serviceId = id;
	}
	
	public void setServiceStatus(int status)
	{
		serviceStatus = status;
	}
	
	public String getTokenId()
	{
		return tokenId;
	}
	
	public String getDeviceId()
	{
		return deviceId;
	}
	
	public String getServiceId()
	{
		return serviceId;
	}
	
	public String getServicePwd()
	{
		return servicePwd;
	}
	
	public String getServerIp()
	{
		return serverIp;
	}
	
	public int getServerPort()
	{
		return serverPort;
	}
	
	public int getServiceStatus()
	{
		return serviceStatus;
	}
	
	public String getFilePath()
	{
		return filePath;
	}
	
	public ILppMainServiceCallback getServiceCallback()
	{
		return serviceCallback;
	}
	
	/**
	 * Prints the id, status and server IP on lines separated by CRLF. The token, password, port,
	 * file path and callback are left out, and this text is what addServiceInfo's log shows for
	 * each entry.
	 */
	@Override
	public String toString()
	{
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("serviceId : ").append(serviceId).append("\r\n").append("serviceStatus : ").append(serviceStatus).append("\r\n").append("serverIp : ").append(serverIp);
		
		return strBuf.toString();
	}
}
