package com.weltetro.client.ui;

import java.util.ArrayList;

/**
 * Registry of the services started through LppControlService, with at most one entry per service
 * id. Status 0 is returned for an unknown id.
 */
public class LppServiceList
{
	ArrayList<LppServiceInfo> serviceList = new ArrayList<LppServiceInfo>();
	
	public LppServiceList()
	{
		
	}
	
	public ArrayList<LppServiceInfo> getList()
	{
		return serviceList;
	}
	
	public boolean isServiceInfo(String serviceId)
	{
		return getServiceInfo(serviceId) != null;
	}
	
	public void addServiceInfo(String serverIp, String serviceId, int status)
	{
		if(isServiceInfo(serviceId))
			return;
		
		LppServiceInfo serviceInfo = new LppServiceInfo();
		serviceInfo.setServerIp(serverIp);
		serviceInfo.setServiceId(serviceId);
		serviceInfo.setServiceStatus(status);
		serviceList.add(serviceInfo);
	}
	
	public LppServiceInfo getServiceInfo(String serviceId)
	{
		for(int i=0; i<serviceList.size(); i++)
		{
			LppServiceInfo serviceInfo = serviceList.get(i);
			if(serviceInfo.getServiceId().equals(serviceId))
				return serviceInfo;
		}
		
		return null;
	}
	
	public int getServiceStatus(String serviceId)
	{
		LppServiceInfo serviceInfo = getServiceInfo(serviceId);
		
		return (serviceInfo == null) ? 0 : serviceInfo.getServiceStatus();
	}
	
	public void setServiceStatus(String serviceId, int status)
	{
		LppServiceInfo serviceInfo = getServiceInfo(serviceId);
		if(serviceInfo != null)
			serviceInfo.setServiceStatus(status);
	}
	
	/**
	 * Sets the status of every entry, for an event that names no service.
	 */
	public void setServiceStatus(int status)
	{
		for(int i=0; i<serviceList.size(); i++)
		{
			serviceList.get(i).setServiceStatus(status);
		}
	}
	
	public void deleteServiceInfo(String serviceId)
	{
		serviceList.remove(getServiceInfo(serviceId));
	}
	
	public void deleteAllServiceInfo()
	{
		serviceList.clear();
	}
}
