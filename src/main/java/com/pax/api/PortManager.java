package com.pax.api;

import android.util.Log;

import java.io.IOException;

import pax.util.OsPaxApi;
import pax.util.PaxUtil;
import pax.util.RpcClient;

/**
 * A PortManager class for using the port. Provides a number of methods to
 * operate the port, open or reset the port, send or receive data, check the
 * port status. If user need to use port, he need to get a port object
 * firstly. Hence, PortManager class is applied to get available port
 * instance.
 * 
 */
public class PortManager {
	/**
	 * Single shared instance; finalize() resets it to null so the next getInstance() builds a
	 * fresh one.
	 */
	private static PortManager uniqueInstance = null;
	private RpcClient mRpcClient = null;
	private static final String TAG = "PortManager";
	private boolean apComIsOpen = false;

	/**
	 * Failing to obtain the RPC client is reported as PortException code 99. Only after that
	 * succeeds is this manager registered with RpcClient as active.
	 */
	private PortManager() throws PortException {
		try {
			mRpcClient = RpcClient.getInstance();
		} catch (PosSideException e) {
			e.printStackTrace();
			throw new PortException(99);
		}
		RpcClient.synManagersStatus(this, true);
	}

	/**
	 * get PortManager instance.
	 * 
	 * @see PortManager
	 * @return PortManager object
	 * @throws PortException
	 *             if the instance cannot be obtained.
	 */
	public static synchronized PortManager getInstance() throws PortException {
		// Lazily created on first call; later calls return the same object until finalize() clears
		// it.
		if (uniqueInstance == null)
			uniqueInstance = new PortManager();
		return uniqueInstance;
	}

	/**
	 * Returns true when attr matches none of the six listed 115200-baud settings. The match
	 * ignores case, so "115200,8,E,1" counts as listed.
	 */
	private boolean checkAttr(String attr) {
		if (!attr.equalsIgnoreCase("115200,7,o,1")
				&& !attr.equalsIgnoreCase("115200,7,e,1")
				&& !attr.equalsIgnoreCase("115200,7,e,2")
				&& !attr.equalsIgnoreCase("115200,8,o,1")
				&& !attr.equalsIgnoreCase("115200,8,e,1")
				&& !attr.equalsIgnoreCase("115200,8,e,2")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Only strs reaches the native call; attr is not passed on. Any nonzero status from PortOpen
	 * becomes the PortException code.
	 */
	private void portOpenEx(byte ucPort, String attr, byte[] strs) throws PortException {
		if (!isSupportChannel(ucPort)) {
			throw new PortException(2);
		}
		
		try {
			byte result = -1;
			// strs is expected to be NUL-terminated, as prepared by portOpen.
			result = OsPaxApi.PortOpen(ucPort, strs);
			if (result != 0)
				throw new PortException(result);
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw new PortException(e.getMessage());
		} catch (UnsatisfiedLinkError e) {
			// UnsatisfiedLinkError means the native entry point is unavailable and maps to code
			// 100 in every *Ex method here.
			throw new PortException(100);
		}
	}

	/**
	 * This function is used to open a port according to attr parameter.
	 * 
	 * @param ucPort
	 *            The port value. Only 0x0A (AUX) is supported.
	 * @param attr
	 *            The format of "[bps],[data bits],[parity],[stop bits]" , e.g.
	 *            "115200,8,n,1". Parity: n (no check), o (odd check), e (even
	 *            check). If null or empty, "115200,8,n,1" is used for 0x0A.
	 * @throws PortException
	 */
	public void portOpen(byte ucPort, String attr) throws PortException {

		byte[] strs = null;

		// The default attr is only applied for port 0x0A. Any other port with no attr is rejected
		// with code 98.
		if (attr == null || attr.isEmpty()) {
			if (ucPort == 0x0A) {
				attr = "115200,8,n,1";
			} else {
				throw new PortException(98,
						"attr cannot be null or an empty string");
			}
		}

		// The native side takes a C-style string, so a trailing '\0' is appended. The bytes use
		// the platform default charset.
		strs = (attr + '\0').getBytes();
		
		// With multi-lock support the native layer handles concurrency. Otherwise each call holds
		// the RpcClient's shared lock, so port calls are serialized with other users of that
		// client.
		if(PaxUtil.isMultiLockSupport()){
			portOpenEx(ucPort, attr, strs);
			return;
		}else{
			synchronized (mRpcClient.mLock) {
				portOpenEx(ucPort, attr, strs);
			}
		}
	}
	
	private void portCloseEx(byte ucPort) throws PortException {
		if (!isSupportChannel(ucPort)) {
			throw new PortException(2);
		}
		
		try {
			byte result = -1;

			result = OsPaxApi.PortClose(ucPort);
			if (result != 0) {
				throw new PortException(result);
			}
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw new PortException(e.getMessage());
		} catch (UnsatisfiedLinkError e) {
			throw new PortException(100);
		}
	}

	/**
	 * This function is used to close an open port.
	 * 
	 * @param ucPort
	 *            The port value. Only 0x0A (AUX) is supported.
	 * @throws PortException
	 *             if error occurs.
	 */
	public void portClose(byte ucPort) throws PortException {
		if(PaxUtil.isMultiLockSupport()){
			portCloseEx(ucPort);
			return;
		}else{
			synchronized (mRpcClient.mLock) {
				portCloseEx(ucPort);
			}
		}
	}
	
	/**
	 * Unlike the other *Ex methods, this one does not check the channel; portReset does that
	 * before calling it.
	 */
	private void portResetEx(byte ucPort) throws PortException {
		try {
			byte result = -1;

			result = OsPaxApi.PortReset(ucPort);
			if (result != 0) {
				throw new PortException(result);
			}
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw new PortException(e.getMessage());
		} catch (UnsatisfiedLinkError e) {
			throw new PortException(100);
		}
	}

	/**
	 * This function is used to reset one port.
	 * 
	 * @param ucPort
	 *            The port value. Only 0x0A (AUX) is supported.
	 * @throws PortException
	 */
	public void portReset(byte ucPort) throws PortException {
		if (!isSupportChannel(ucPort))
			throw new PortException(2);
		if(PaxUtil.isMultiLockSupport()){
			portResetEx(ucPort);
			return;
		}else{
			synchronized (mRpcClient.mLock) {
				portResetEx(ucPort);
			}
		}		
	}
	
	/**
	 * str.length is sent as the length, so the whole array is transmitted. An empty array passes
	 * through with length 0.
	 */
	private void portSendsEx(byte ucPort, byte[] str) throws PortException {
		try {
			byte result = -1;
			result = OsPaxApi.PortSends(ucPort, str, str.length);
			if (result != 0) {
				throw new PortException(result);
			}
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw new PortException(e.getMessage());
		} catch (UnsatisfiedLinkError e) {
			throw new PortException(100);
		}
	}

	/**
	 * This function is used to send data to an open port.
	 * 
	 * @param ucPort
	 *            The port value. Only 0x0A (AUX) is supported.
	 * 
	 * @param str
	 *            The data need to be sent.
	 * @throws PortException
	 */
	public void portSends(byte ucPort, byte[] str) throws PortException {
		// Null is rejected with code 98 before the channel check, so a null buffer on an
		// unsupported port reports 98, not 2.
		if (str == null)
			throw new PortException(98,
					"str cannot be null.");

		if (!isSupportChannel(ucPort))
			throw new PortException(2);

		if(PaxUtil.isMultiLockSupport()){
			portSendsEx(ucPort, str);
			return;
		}else{
			synchronized (mRpcClient.mLock) {
				portSendsEx(ucPort, str);
			}
		}
		
	}
	
	/**
	 * buffer is sized to the requested maximum. The native call returns the byte count or a
	 * negative error code.
	 */
	private byte[] portRecvsEx(byte ucPort, int usRcvLen, int uiTimeoutMs) throws PortException {
		byte[] response;
		byte[] buffer = new byte[usRcvLen];
		int readLen = usRcvLen;
		
		try {
			readLen = OsPaxApi.PortRecvs(ucPort, buffer, usRcvLen, uiTimeoutMs);
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw new PortException(e.getMessage());
		} catch (UnsatisfiedLinkError e) {
			throw new PortException(100);
		}
		// A negative count is passed through as the PortException code. Zero yields an empty
		// array, not an exception.
		if (readLen < 0) {
			throw new PortException(readLen);
		} else {
			// The result is trimmed to the bytes actually read. For example, usRcvLen 64 with 10
			// bytes received returns a 10-byte array.
			response = new byte[readLen];
			System.arraycopy(buffer, 0, response, 0, readLen);
			return response;
		}
	}

	/**
	 * This function is used to query data from an open port.
	 * 
	 * @param ucPort
	 *            The port value. Only 0x0A (AUX) is supported.
	 * 
	 * @param usRcvLen
	 *            the maximal length of data allowed to be received in byte.
	 * @param uiTimeoutMs
	 *            receiving timeout value in millisecond.
	 * @return a byte array, the data received
	 * @throws PortException
	 */

	public byte[] portRecvs(byte ucPort, int usRcvLen, int uiTimeoutMs)
			throws PortException {
		// Zero or negative lengths are rejected with code 98 before any buffer is allocated.
		if (usRcvLen <= 0)
			throw new PortException(98,
					"usRcvLen must be greater than 0 ");

		if (!isSupportChannel(ucPort))
			throw new PortException(2);

		if(PaxUtil.isMultiLockSupport()){
			return portRecvsEx(ucPort, usRcvLen, uiTimeoutMs);
		}else{
			synchronized (mRpcClient.mLock) {
				return portRecvsEx(ucPort, usRcvLen, uiTimeoutMs);
			}
		}
	}
	
	private byte portTxPoolCheckEx(byte ucPort) throws PortException {
		try {
			byte result = -1;

			result = OsPaxApi.PortTxPoolCheck(ucPort);
			// 0 (free) and 1 (busy) are normal results and are returned. Any other value is thrown
			// as the error code.
			if (result != 0 && result != 1) {
				throw new PortException(result);
			} 
			return result;
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			throw new PortException(e.getMessage());
		} catch (UnsatisfiedLinkError e) {
			throw new PortException(100);
		}
	}

	/**
	 * This function is used to check the sending buffer of an open port.
	 * 
	 * @param ucPort
	 *            The port value. Only 0x0A (AUX) is supported.
	 * 
	 * @return byte 0 - free <br>
	 * 					<ul>
	 *            			<li>1 busy<br>
	 *            		</ul>
	 * 
	 * @throws PortException
	 *             if any other value is returned.
	 */
	public byte portTxPoolCheck(byte ucPort) throws PortException {
		if (!isSupportChannel(ucPort))
			throw new PortException(2);

		if(PaxUtil.isMultiLockSupport()){
			return portTxPoolCheckEx(ucPort);
		}else{
			synchronized (mRpcClient.mLock) {
				return portTxPoolCheckEx(ucPort);
			}
		}		

	}

	/**
	 * This function is used to recycle the resources related to PortManager
	 * instance.
	 * 
	 * @throws PortException
	 */
	@Override
	public void finalize() throws PortException {
		// Any failure during cleanup, including from the client's finalize, is rethrown as code
		// 99.
		try {
			// Cleanup runs only while the client is still held.
			if(mRpcClient != null){
				System.out.println("PortManager finalize()");
				// Deregistration comes before the client is released, mirroring the registration
				// done in the constructor.
				RpcClient.synManagersStatus(this, false);
				mRpcClient.finalize();
				// Nulling the client makes a second finalize() call do nothing.
				mRpcClient = null;
				// Clearing the singleton lets getInstance() create a new, registered manager
				// afterwards.
				uniqueInstance = null;
				super.finalize();
			}			
		} catch (Throwable e) {
			e.printStackTrace();
			throw new PortException(99);
		}
	}

	/**
	 * Port 10 (0x0A, AUX) is the only channel accepted; every public port operation except
	 * portOpen's default handling relies on this.
	 */
	private boolean isSupportChannel(byte port) {
		if (port == 10)
			return true;
		else
			return false;
	}

	/**
	 * This function is used to get the ports list which can use.
	 * @return the available ports' value array.
	 * @throws PortException
	 */
	public int[] portInterfaceList() throws PortException {
		// Always returns the single entry 10, matching isSupportChannel.
		int[] ret = new int[1];
		ret[0] = 10;
		return ret;
	}

}
