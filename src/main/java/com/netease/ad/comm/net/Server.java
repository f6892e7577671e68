package com.netease.ad.comm.net;

/**
 * A proxy server's address and port, as the WAP access point names it.
 */
public class Server {
	private String address;
	private int port;

	/**
	 * DeviceInfo.getApn passes 80 when no proxy port is set.
	 */
	public Server(String address, int port) {
		this.address = address;
		this.port = port;
	}

	public String getAddress() {
		return address;
	}

	public int getPort() {
		return port;
	}
}
