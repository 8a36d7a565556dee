/*
 * Polls a router entry. For FMRouter1 access types, a poll first fetches the url through host-info
 * if it is missing, then the router details via getrotdev, and queries use-new-page while the
 * stored Router lacks a new-router flag. The parsed Router becomes resideUserData, and the menu
 * turns OK only once that flag is known or cannot be queried; canManageDevice waits on the same
 * condition. For other access types the poll sends nothing and status comes from onlineStatus.
 */
package com.welvitor.homecare.entity.DevHost;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.httpRequestAdapter.HttpAdapterManger;

import java.lang.reflect.Type;

import lib.zte.homecare.entity.DevData.Router.Router;
import lib.zte.homecare.volley.ZResponse;

import org.json.JSONObject;

/**
 * 路由器 class
 * 
 */
public final class RouterHost extends DevHost
{
	private final static String TAG = "RouterHost";
	private Context mContext;

	/**
	 * Set once a use-new-page reply is handled, even a failed one, or when no such query can be
	 * sent, so canManageDevice does not wait on it forever.
	 */
	private boolean hasNewRouterInfo = false;

	/**
	 * True when the stored Router already carries the flag or the field has been set.
	 */
	private boolean hasNewRouterInfo()
	{
		Router router = (Router) getResideUserData();
		boolean result = (router != null && router.getNewRouter() != null) || hasNewRouterInfo;
		Log.d(TAG, "hasNewRouterInfo has:" + (router != null && router.getNewRouter() != null) + "--hasNewRouterInfo:" + hasNewRouterInfo);
		return result;
	}

	@Override
	public boolean getDevState(int step)
	{
		if (AccessProtocolTypes.isFMRouter1(accessType))
		{
			if (!super.getDevState(step))
			{
				// The base check fails on a stale step or when the retry limit is reached; the
				// callback is told it is an error.
				onDataUpdate(true);
				Log.d(TAG, "getDevState return false");
				return false;
			}
			if (TextUtils.isEmpty(getUrl()))
			{
				Log.d(TAG, "getDevState getUrl");
				if(DevHost.isIsSCP2User())
					return true;
				getDevUrl(step);
			}
			else
			{
				Router router = (Router) getResideUserData();
				// A Router without the flag gets the flag query instead of a details refresh. That
				// reply is matched by exact tag, not by step, so it is still handled after a
				// cancel().
				if (router != null && router.getNewRouter() == null && canGetNewRouterInfo(router.getFwversion(), router.getType()))
				{
					getNewRouterInfo(router.getFwversion(), router.getType());
				}
				else
				{
					Log.d(TAG, "getDevState getRouterDev");
					// Stored so cancel() can abort it and onError can tell it is live.
					request = HttpAdapterManger.getRouterRequest().getRouterDev(this,
							new ZResponse("/api/v2/getrotdev" + step, ZResponse.UNTREATED, this));
				}
			}
		}

		return true;
	}

	@Override
	public boolean canManageDevice()
	{
		// Waits for the use-new-page result as well as the base conditions.
		return super.canManageDevice() && hasNewRouterInfo();
	}

	@Override
	public String getModule()
	{
		// Uses the model field first, then the stored Router's type, and returns null if neither
		// is available.
		String module = null;
		if (!TextUtils.isEmpty(model))
		{
			module = model;
			Log.d(TAG, "getModule type:" + module);
		}
		else if (getResideUserData() != null)
		{
			Router router = (Router) getResideUserData();
			module = router.getType();
		}
		return module;
	}

	@Override
	public boolean isRemoteOnline()
	{
		// For FMRouter1, online means getDevState() resolves to ONLINE, which includes SLEEP.
		return AccessProtocolTypes.isFMRouter1(accessType) ? getDevState() == ONLINE : onlineStatus;
	}

	@Override
	public void onError(String url, int code, String rtn)
	{
		// The base class has already counted the error; a failed details request is retried after
		// relayTime, and delayGetState drops any poll already pending.
		super.onError(url, code, rtn);
		Log.d(TAG, "onError:" + code + "--api:" + url);
		if (request != null && isLegal("/api/v2/getrotdev", url))
		{
			delayGetState(relayTime);
		}
	}

	@Override
	public void onSuccess(String url, Object response)
	{
		// The base class resets errors and handles host-info tags; only one of the two tag checks
		// can match a given url.
		super.onSuccess(url, response);
		Log.d(TAG, "onSuccess oid:" + getOid());
		if (isLegal("/api/v2/getrotdev", url))
		{
			boolean isUpdate = false;
			boolean hasNewInfo = false;

			try
			{
				JSONObject data = ((JSONObject) response).getJSONObject("result");
				deviceDevString = data.toString();
				Gson gson = new Gson();
				Type type = new TypeToken<Router>()
				{
				}.getType();
				Router router = gson.fromJson(data.toString(), type);
				Log.d(TAG, "onSuccess result:" + data);
				// The new parse does not carry the capability set or the flag, so they are copied
				// from the previous Router to survive a re-poll.
				if (getResideUserData() != null)
				{
					Router oldRouter = (Router) getResideUserData();
					// 手动转移能力集
					router.setRouterCapAbility(oldRouter.getRouterCapAbility());

					Boolean isNewRouter = oldRouter.getNewRouter();

					if (isNewRouter != null)
					{
						Log.d(TAG, "onSuccess GetRouterDev hasNewInfo");
						hasNewInfo = true;
						router.setNewRouter(isNewRouter);

					}
				}

				// 已经有新旧标识
				if (hasNewInfo)
				{
					updata(router, ResideMenuState.RESIDE_MENU_STATE_OK);
				}
				else
				{
					// Stored without changing the menu state, so it stays REFLASH until the
					// use-new-page reply sets OK, or at once when no query can be sent.
					setResideUserData(router);
					// 获取老路由新旧标识
					if (canGetNewRouterInfo(router.getFwversion(), router.getType()))
					{
						isUpdate = true;
						getNewRouterInfo(router.getFwversion(), router.getType());
					}
					else
					{
						hasNewRouterInfo = true;
						setResideMenuState(ResideMenuState.RESIDE_MENU_STATE_OK);
					}
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();

			}
			finally
			{
				// isError is false only when a flag query was sent; a parse failure or a finished
				// load reports true.
				if (isUpdate)
				{
					onDataUpdate(false);
				}
				else
				{
					onDataUpdate(true);
				}
			}

		}
		else if ("/api/use-new-page".equals(url))
		{
			Log.d(TAG, "onSuccess GetUserNewPage:");
			try
			{
				JSONObject data = ((JSONObject) response).getJSONObject("result");
				Log.d(TAG, "onSuccess GetUserNewPage:" + data.toString());
				// optBoolean yields false when "resp" is absent.
				boolean isNewUser = data.optBoolean("resp");
				if (getResideUserData() != null)
				{
					Router oldRouter = (Router) getResideUserData();
					oldRouter.setNewRouter(isNewUser);
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
				Log.e(TAG, "onSuccess GetUserNewPage Exception");

			}
			finally
			{
				// Runs even when parsing fails, so the flag counts as resolved and the menu never
				// stays in REFLASH waiting on this reply.
				hasNewRouterInfo = true;
				setResideMenuState(ResideMenuState.RESIDE_MENU_STATE_OK);

				onDataUpdate(true);
			}
		}

	}

	@Override
	public int getDevState()
	{
		// For FMRouter1, the state comes from the stored Router's status, and the result is
		// OFFLINE if no data is loaded. Example: status 1 (SLEEP) is reported as 3 (ONLINE).
		int devState = OFFLINE;
		if (AccessProtocolTypes.isFMRouter1(accessType))
		{
			if (getResideUserData() != null)
			{
				Router router = (Router) getResideUserData();
				devState = router.getStatus();
				if (devState == SLEEP)
				{
					devState = ONLINE;
				}
			}
		}
		else
		{
			if (onlineStatus)
			{
				devState = ONLINE;
			}
			else
			{
				devState = OFFLINE;
			}
		}
		Log.d(TAG, "getDevState:" + devState +"--accessType:"+accessType+"--onlineStatus:"+onlineStatus);
		return devState;
	}

	private boolean canGetNewRouterInfo(String version, String module)
	{
		// Requires both a version and a module, and excludes one listed module.
		return !TextUtils.isEmpty(version) && !TextUtils.isEmpty(module) && !"MC888 Pro".equals(module);
	}

	private void getNewRouterInfo(String version, String module)
	{
		// This request is not kept in the request field, so cancel() does not abort it.
		HttpAdapterManger.getOssxRequest().getUserNewPageWithOldServerHost(version, module, new ZResponse("/api/use-new-page", ZResponse.UNTREATED, this));
	}
}
