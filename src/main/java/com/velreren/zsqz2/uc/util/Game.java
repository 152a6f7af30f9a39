package com.velreren.zsqz2.uc.util;

/**
 * The game block of a request to UC's server.
 */
public class Game {
	private int cpId;
	private int gameId;
	private String channelId;
	private int serverId;

	public void setCpId(int cpId) {
		this.cpId = cpId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
}
