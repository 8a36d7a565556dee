/*
 * Groups device entries by category (cameras, shared cameras, routers, locks, auto-bound routers
 * and other devices) and flattens them into one list. The constructor starts every list empty, so
 * the getters return a list rather than null unless a setter later replaces one with null.
 */
package com.welvitor.homecare.entity.DevHost;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DevHostsNew implements Serializable
{
	private List<CameraHost> cameras;
	private List<ShareCameraHost> sharedcameras;
	private List<RouterHost> routers;
	private List<LockHost> locks;
	private List<RouterHost> routersAutobind;
	private List<ScpHost> devices;

	public DevHostsNew()
	{
		setCameras(new ArrayList<>());
		setRouters(new ArrayList<>());
		setSharedcameras(new ArrayList<>());
		setLocks(new ArrayList<>());
		setRoutersAutobind(new ArrayList<>());
		setDevices(new ArrayList<>());

	}

	/**
	 * Returned by getPastToken().
	 */
	private String tokenFromSHCPAPP;

	/**
	 * Builds a new list that skips cameras whose simulate is nonzero, leaving the stored list
	 * untouched; the other getters return the stored lists themselves.
	 */
	public List<CameraHost> getCameras()
	{
		List<CameraHost> cameras = new ArrayList<>();
		for (CameraHost camera : this.cameras)
		{
			if (camera.getSimulate() != 0)
			{
				continue;
			}
			cameras.add(camera);
		}

		return cameras;
	}

	/**
	 * Concatenates in a fixed order: cameras, shared cameras, routers, locks, auto-bound routers,
	 * devices. If any list is null, addAll throws, and the lists added before it are still
	 * returned.
	 */
	public List<DevHost> getDevHosts()
	{
		List<DevHost> list = new ArrayList<>();
		try
		{
			list.addAll(getCameras());
			list.addAll(getSharedcameras());
			list.addAll(getRouters());
			list.addAll(getLocks());
			list.addAll(getRoutersAutobind());
			list.addAll(getDevices());
		}
		catch (Exception e)
		{
			e.getMessage();
		}

		return list;
	}

	public List<ScpHost> getDevices()
	{
		return devices;
	}

	public List<LockHost> getLocks()
	{
		return locks;
	}

	public String getPastToken()
	{
		return tokenFromSHCPAPP;
	}

	public List<RouterHost> getRouters()
	{
		return routers;
	}

	public List<RouterHost> getRoutersAutobind()
	{
		return routersAutobind;
	}

	public List<ShareCameraHost> getSharedcameras()
	{
		return sharedcameras;
	}

	public void setCameras(List<CameraHost> cameras)
	{
		this.cameras = cameras;
	}

	public void setDevices(List<ScpHost> devices)
	{
		this.devices = devices;
	}

	public void setLocks(List<LockHost> locks)
	{
		this.locks = locks;
	}

	public void setRouters(List<RouterHost> routers)
	{
		this.routers = routers;
	}

	public void setRoutersAutobind(List<RouterHost> routersAutobind)
	{
		this.routersAutobind = routersAutobind;
	}

	public void setSharedcameras(List<ShareCameraHost> sharedcameras)
	{
		this.sharedcameras = sharedcameras;
	}
}
