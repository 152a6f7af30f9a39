/*
 * Asks the UC server whether a session id is valid: a signed JSON request with the game details is
 * posted, the reply is mapped onto SidInfoResponse, and the ucid comes back as text.
 */
package com.velreren.zsqz2.uc.util;

import android.util.Log;

import com.velreren.zsqz2.uc.UCSdkConfig;

import java.util.HashMap;
import java.util.Map;

public class AppTest {

	/**
	 * 通过sid向UC验证该sid是否有效，返回对应的ucid，失败时返回空串
	 */
	public static String sidInfo(String sid) {
		String id = "";
		try {

			Map<String, Object> params = new HashMap<String, Object>();
			// The current time in milliseconds serves as the request id.
			params.put("id", System.currentTimeMillis());
			params.put("service", "ucid.user.sidInfo");
			// 产生游戏的区服信息
			Game game = new Game();
			game.setCpId(UCSdkConfig.cpId);
			game.setGameId(UCSdkConfig.gameId);
			game.setChannelId(UCSdkConfig.channelId);
			game.setServerId(UCSdkConfig.serverId);
			params.put("game", game);
			// 设置数据数据信息
			Map<String, Object> dataMap = new HashMap<String, Object>();
			dataMap.put("sid", sid);
			params.put("data", dataMap);

			// 产生签名信息
			String signBefore = UCSdkConfig.cpId
					+ "sid="
					+ sid
					+ "YOUR_API_KEY";
			// The signed text is cpId, then "sid=" and the sid, then the key, hashed with MD5.
			String signBeforeMD5 = Util.getMD5Str(signBefore);
			Log.i("", "[签名结果]" + signBeforeMD5);
			params.put("sign", signBeforeMD5);

			String request = Util.encodeJson(params);
			Log.i("", "[请求参数]" + request);

			// 发送请求
			String response = Util.doPost("https://sdk.g.uc.cn/ss/", request);
			Log.i("", "[响应结果]" + response);
			SidInfoResponse resp = Util.decodeJson(response,
					SidInfoResponse.class);
			if (resp != null) {
				Log.i("ucid", "ucid_" + resp.getData().getUcid());
				id = resp.getData().getUcid() + "";
			} else {
				Log.e("", "接口返回异常");
			}

		} catch (Exception e) {
			// Any exception, including a reply without data, leaves id as the empty string.
			e.printStackTrace();
		}
		return id;
	}

}
