package RalbeVio;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;

/**
 * A UDP endpoint. Active, it listens on the local port and hands every datagram to parseMessage on
 * a receiving thread; send and writeRaw go to the remote host and port. Settings are read and
 * written through config ("Name" or "Name=value").
 */
abstract class UdpComponent {
	// Raised by the owner while it applies its defaults.
	boolean initializing;
	protected final Object events;
	protected final Object owner;
	private DatagramSocket socket;
	private Thread receiver;
	private boolean blocking = true;
	private boolean secure;
	private boolean useIPv6;
	private int timeout;
	private int localUdpPort;
	private int remotePort;
	private String remoteHost = "";

	UdpComponent(Object events, Object owner) {
		this.events = events;
		this.owner = owner;
	}

	public abstract void parseMessage(byte[] buffer, String host, int port);

	public void setActive(boolean active) {
		if (active == isActive()) {
			return;
		}
		if (!active) {
			socket.close();
			socket = null;
			return;
		}
		try {
			DatagramSocket s = new DatagramSocket(new InetSocketAddress(localUdpPort));
			s.setBroadcast(true);
			s.setSoTimeout(timeout * 1000);
			socket = s;
		} catch (SocketException e) {
			throw new ComponentException(104, "Cannot bind UDP port " + localUdpPort + ": " + e.getMessage());
		}
		receiver = new Thread(this::receive, "udp-" + localUdpPort);
		receiver.setDaemon(true);
		receiver.start();
	}

	private void receive() {
		DatagramSocket s = socket;
		byte[] buffer = new byte[65536];
		while (!s.isClosed()) {
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			try {
				s.receive(packet);
			} catch (SocketTimeoutException e) {
				continue;
			} catch (IOException e) {
				return;
			}
			parseMessage(Arrays.copyOf(packet.getData(), packet.getLength()), packet.getAddress().getHostAddress(), packet.getPort());
		}
	}

	public boolean isActive() {
		return socket != null;
	}

	public void setBlocking(boolean blocking) {
		this.blocking = blocking;
	}

	public void setSecure(boolean secure) throws ComponentException {
		this.secure = secure;
	}

	public void setTimeout(int seconds) throws ComponentException {
		if (seconds < 0) {
			throw new ComponentException(201, "Invalid timeout: " + seconds);
		}
		timeout = seconds;
	}

	public void setLocalUdpPort(int port) throws ComponentException {
		if (isActive()) {
			throw new ComponentException(117, "You cannot change the LocalPort when control is Active.");
		}
		localUdpPort = SettingsComponent.checkPort(port);
	}

	public void setRemotePort(int port) throws ComponentException {
		remotePort = SettingsComponent.checkPort(port);
	}

	public void setRemoteHost(String host) throws ComponentException {
		remoteHost = host;
	}

	// The digits at the start of the text ("165>1" gives 165), 0 when there are none.
	int parseLeadingInt(String text) {
		int value = 0;
		for (int i = 0; i < text.length() && Character.isDigit(text.charAt(i)); i++) {
			value = value * 10 + (text.charAt(i) - '0');
		}
		return value;
	}

	public String resolveHost(String host) throws ComponentException {
		try {
			return InetAddress.getByName(host).getHostAddress();
		} catch (UnknownHostException e) {
			throw new ComponentException(301, "Cannot resolve " + host);
		}
	}

	public void send(SyslogMessage message) throws ComponentException {
		sendBytes(message.toBytes());
	}

	// Sends the one byte b to the remote host.
	void writeRaw(int b) throws ComponentException {
		sendBytes(new byte[] {(byte) b});
	}

	private void sendBytes(byte[] data) throws ComponentException {
		try {
			DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getByName(remoteHost), remotePort);
			if (isActive()) {
				socket.send(packet);
			} else {
				try (DatagramSocket s = new DatagramSocket()) {
					s.setBroadcast(true);
					s.send(packet);
				}
			}
		} catch (IOException e) {
			throw new ComponentException(302, "Cannot send to " + remoteHost + ":" + remotePort + ": " + e.getMessage());
		}
	}

	public String config(String text) throws ComponentException {
		return getSetting(new ConfigEntry(text));
	}

	// A query returns the value as text, a set returns "".
	protected String getSetting(ConfigEntry set) {
		if (set.matches("UseIPv6")) {
			if (set.isQuery()) {
				return useIPv6 + "";
			}
			useIPv6 = set.getBoolean();
		} else if (set.matches("LocalPort")) {
			if (set.isQuery()) {
				return localUdpPort + "";
			}
			setLocalUdpPort(set.getInt());
		} else if (set.matches("RemoteHost")) {
			if (set.isQuery()) {
				return remoteHost;
			}
			setRemoteHost(set.getValue());
		} else if (set.matches("RemotePort")) {
			if (set.isQuery()) {
				return remotePort + "";
			}
			setRemotePort(set.getInt());
		} else {
			throw new ComponentException(201, "Unknown setting: " + set.getName());
		}
		return "";
	}
}
