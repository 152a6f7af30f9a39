/*
 * Holds the decoded reply of the sid check: the request id, a state with a code and a message, and
 * the user data with ucid and nickname, each reached through getters and setters.
 */
package com.velreren.zsqz2.uc.util;

public class SidInfoResponse {
	long id;
	SidInfoResponseState state;
	SidInfoResponseData data;
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public SidInfoResponseState getState() {
		return state;
	}
	public void setState(SidInfoResponseState state) {
		this.state = state;
	}
	public SidInfoResponseData getData() {
		return data;
	}
	public void setData(SidInfoResponseData data) {
		this.data = data;
	}
	/**
	 * Non-static inner class, so each instance belongs to an enclosing SidInfoResponse.
	 */
	public class SidInfoResponseState{
		int code;
		String msg;
		public int getCode() {
			return code;
		}
		public void setCode(int code) {
			this.code = code;
		}
		public String getMsg() {
			return msg;
		}
		public void setMsg(String msg) {
			this.msg = msg;
		}
	}
	public class SidInfoResponseData{
		/**
		 * AppTest.sidInfo turns this value into the string it returns.
		 */
		private int ucid;
		private String nickName;
		public int getUcid() {
			return ucid;
		}
		public void setUcid(int ucid) {
			this.ucid = ucid;
		}
		public String getNickName() {
			return nickName;
		}
		public void setNickName(String nickName) {
			this.nickName = nickName;
		}
	}
	
}
