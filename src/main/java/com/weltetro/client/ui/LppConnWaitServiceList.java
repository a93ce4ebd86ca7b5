/*
 * Keeps LppServiceInfo entries in the order they were added, with at most one per service id, and
 * hands out the oldest one through getServiceInfo. addServiceInfo runs containsServiceId before
 * appending, so a second entry with an id already present is logged and dropped.
 * deleteAllServiceInfo sets the list to null, and the object then stays empty: adds are ignored,
 * the size reads 0 and getServiceInfo returns null.
 */
package com.weltetro.client.ui;

import com.weltetro.client.util.Logger;

import java.util.ArrayList;

public class LppConnWaitServiceList
{
	ArrayList<LppServiceInfo> serviceList = new ArrayList<LppServiceInfo>();
	
	public LppConnWaitServiceList()
	{
		
	}
	
	public void addServiceInfo(LppServiceInfo serviceInfo)
	{
		// A null list means deleteAllServiceInfo has already run. The log prints the whole list
		// through each entry's toString, not the rejected entry.
		if(serviceList==null || containsServiceId(serviceInfo.getServiceId()))
		{
			Logger.writeLog("[LppConnWaitServiceList] try to add for conn wait list but already has it serviceInfo : " + serviceList ,4);
			return;
		}
		
		serviceList.add(serviceInfo);
	}
	
	public int getServiceSize()
	{
		int nCount = 0;
		if(serviceList!=null)
			nCount = serviceList.size();
		
		return nCount;
	}
	
	/**
	 * Peeks at the first entry without removing it. For example, after adding ids A then B it
	 * returns A until A is deleted.
	 */
	public LppServiceInfo getServiceInfo()
	{
		LppServiceInfo serviceInfo = null;
		if(serviceList!=null && serviceList.size()>0)
			serviceInfo = serviceList.get(0);
		
		return serviceInfo;
	}
	
	private boolean containsServiceId(String serviceId)
	{
		// Scans every entry with no early exit, comparing ids with equals, so the match is exact
		// and case-sensitive.
		boolean bIsContain = false;
		if(serviceList!=null)
		{
			for(int i=0; i<serviceList.size(); i++)
			{
				LppServiceInfo serviceInfo = serviceList.get(i);
				if(serviceInfo.getServiceId().equals(serviceId))
					bIsContain = true;
			}
		}
		else
		{
			bIsContain = false;
		}
		
		return bIsContain;
	}
	
	public void deleteServiceInfo(String serviceId)
	{
		if(serviceList!=null)
		{
			for(int i=0; i<serviceList.size(); i++)
			{
				LppServiceInfo serviceInfo = serviceList.get(i);
				if(serviceInfo.getServiceId().equals(serviceId))
					serviceList.remove(i);
			}
		}
	}
	
	public void deleteAllServiceInfo()
	{
		if(serviceList!=null)
		{
			for(int i=0; i<serviceList.size(); i++)
			{
				serviceList.remove(i);
			}
		}
		
		serviceList = null;
		
	}
}
