package com.pax.api.model;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * The current supported device capabilities, not all device support everything.
 */
public class DEVICE_INFO {

	/**
	 * platformId, deviceType and isFWSupport are not part of the binary layout; serialToBuffer and
	 * serialFromBuffer skip them.
	 */
	public String platformId;
	/** device type. */
	public String deviceType;
	public byte isFWSupport;
	/** Is MAG-Reader support
	 *  0 does not support MAG-reader;
	 *  1 supports MAG-reader.*/
	public byte isMagReaderSupport = 0;
	/** Is PICC support
	 *  0 does not support PICC reader; 
	 *  1 supports CTLS reader.*/
	public byte isPiccSupport = 0;
	/** Is ICC-Reader support
	 *  0 does not support ICC-reader;
	 *  1 supports ICC-reader.*/
	public byte isIccReaderSupport = 0;
	/** ICC-Reader slot number */
	public byte iccReadSlotNum = 0;
	/** ICC-Reader slot list*/
	public byte [] iccReaderSlotList = new byte[4];
	/** Is printer supported  
	 *  0 not supported
	 *  1 supports printer*/
	public byte isPrinterSupport = 0;
	/** Printer UTF8 font support 
	 *  0 does not support  
	 *  1 supports printer UTF8 font*/
	public byte isPrinterUtf8FontSupport = 0;
	/** Printer GB2312/GBK font support 
	 *  0 does not support  
	 *  1 supports printer GB2312/GBK font*/
	public byte isPrinterGBKFontSupport = 0;
	/**  printer type */
	public byte printerType = 0;
	/** Printer or Paper Width*/
	public short printerMaxPageWidth = 0;
	/** Is KeyBoard supported */
	public byte isKeyBoardSupport = 0;
	/** Is PCISecurity supported */
	public byte isPCISecSupport = 0;
	/**
	 *  0  unsupport  1  support*/
	public byte isModemSupport = 0;
	/**
	 * 0  unsupport  1  support.*/
	public byte isEthernetSupport = 0;
	/**
	 * 0  unsupport  1  support.*/
	public byte isWIFISupport = 0;
	/** Wifi 5G support
	 *  0 unsupport	 1  support.*/
	public byte isWiFi5GSupport = 0;
	/**G Sensor support
	 * 0  unsupport  1  support.*/
	public byte isGSensorSupport = 0;
	/**Fingerprint support
	 * 0  unsupport  1  support.*/
	public byte isFingerprintSupport = 0;
	/** SD card support
	 * 0  unsupport  1  support.*/
	public byte isSDCardSupport = 0;
	/** client screen support */
	public byte isCustomerScreenSupport = 0;
	/** Cash Box support */
	public byte isCashBoxSupport = 0;
	/** HDMI support
	 * 0	unsupport
	 * 1	support*/
	public byte isHDMISupport = 0;
	/**SM support
	 * 0	unsupport
	 * 1	support*/
	public byte isSMSupport = 0;
	/**Blue Tooth support
	 * 0	unsupport
	 * 1	support*/
	public byte isBtSupport = 0;
	/**BLE support
	 * 0	unsupport
	 * 1	support*/
	public byte isBLESupport = 0;
	/** BLE firware version*/
	public byte [] BLEVersion = new byte[16];
	/** PORT support
	 * 0	unsupport
	 * 1	support*/
	public byte isPortSupport = 0;
	/** PinPad Port number*/
	public byte pinpadPortsNum = 0;
	/** PinPad Port List*/
	public byte [] pinpadPorts = new byte[4];	
	/**RS232  support
	 * 0	unsupport
	 * 1	support*/
	public byte isRS232PortsSupport = 0;
	/** RS232 Port number*/
	public byte RS232PortsNum = 0;	
	/** RS232 Port List*/
	public byte [] RS232Ports = new byte[4];	
	/** USB Host port, 0 does not support this port, otherwise this is the port number*/
	public byte usbHostPort = 0;
	/** USB Device port, 0 does not support this port, otherwise this is the port number*/
	public byte usbDevPort = 0;
	/** Is ID CARD Reader supported*/
	public byte isIdCardReaderSupport = 0;
	/** Is LED supported*/
	public byte isLedSupport = 0;
	/** Is MAG-Reader combined*/
	public byte magReaderCombined = 0;
	/** Printer maxDotLine*/
	public short printerMaxDotLine = 0;
	/** Printer Step*/
	public short printerStep = 0;
	/** Reserved fields for interface extension*/
	public byte[] reserved = new byte[94];
	
	/**
	 * To binary stream array
	 * @return binary stream
	 */
	public byte[] serialToBuffer() {
		// 1024 bytes is only scratch space. After flip() the result holds just what was written:
		// 160 bytes. That is 8 for the ICC fields, 6 for the printer fields, 11 flags, 4 flags
		// plus 16 for BLE, 6 and 6 for the pinpad and RS232 groups, 5 single bytes, 4 for two
		// shorts, and 94 reserved.
		ByteBuffer bbuf = ByteBuffer.allocate(1024);
		((Buffer) bbuf).clear();
		
		// Little-endian order applies to the three short fields. For example, printerMaxPageWidth
		// 384 (0x0180) is written as 0x80 0x01.
		bbuf.order(ByteOrder.LITTLE_ENDIAN);//设置字节序
		
		// The field order here must match serialFromBuffer exactly. Adding, removing or reordering
		// a put shifts every later field for the reader.
		bbuf.put(isMagReaderSupport);
		bbuf.put(isPiccSupport);
		bbuf.put(isIccReaderSupport);
		bbuf.put(iccReadSlotNum);
		// Whole arrays are written at their current length. Replacing iccReaderSlotList,
		// BLEVersion, pinpadPorts, RS232Ports or reserved with a different-sized array changes the
		// layout.
		bbuf.put(iccReaderSlotList);
		
		bbuf.put(isPrinterSupport);
		bbuf.put(isPrinterUtf8FontSupport);
		bbuf.put(isPrinterGBKFontSupport);
		bbuf.put(printerType);
		bbuf.putShort(printerMaxPageWidth);
		bbuf.put(isKeyBoardSupport);
		bbuf.put(isPCISecSupport);
		bbuf.put(isModemSupport);
		bbuf.put(isEthernetSupport);
		bbuf.put(isWIFISupport);
		bbuf.put(isWiFi5GSupport);
		bbuf.put(isGSensorSupport);
		bbuf.put(isFingerprintSupport);
		bbuf.put(isSDCardSupport);
		bbuf.put(isCustomerScreenSupport);
		bbuf.put(isCashBoxSupport);
		
		bbuf.put(isHDMISupport);
		bbuf.put(isSMSupport);
		bbuf.put(isBtSupport);
		bbuf.put(isBLESupport);
		// BLEVersion is written as 16 raw bytes with no length prefix or terminator.
		bbuf.put(BLEVersion);
		bbuf.put(isPortSupport);
		bbuf.put(pinpadPortsNum);
		bbuf.put(pinpadPorts);
		bbuf.put(isRS232PortsSupport);
		bbuf.put(RS232PortsNum);
		
		bbuf.put(RS232Ports);
		bbuf.put(usbHostPort);
		bbuf.put(usbDevPort);
		bbuf.put(isIdCardReaderSupport);
		bbuf.put(isLedSupport);
		
		bbuf.put(magReaderCombined);
		bbuf.putShort(printerMaxDotLine);
		bbuf.putShort(printerStep);
		
		// The reserved bytes keep the record at 160 bytes; new fields would take space from here
		// to keep the total size.
		bbuf.put(reserved);
		
		((Buffer) bbuf).flip();
		
		// Return value
		byte []ret_data = new byte[bbuf.limit()];
		bbuf.get(ret_data);
		return ret_data;
	}
	
	/**
	 * Parse from binary stream array
	 * @param data binary stream array
	 */
	public void serialFromBuffer(byte []data) {
		// Reads in the same order and byte order as serialToBuffer. A buffer shorter than 160
		// bytes throws BufferUnderflowException partway through, leaving earlier fields already
		// overwritten. Extra trailing bytes are ignored.
		ByteBuffer bbuf = ByteBuffer.wrap(data);
		bbuf.order(ByteOrder.LITTLE_ENDIAN);//read little ending, 
		
		this.isMagReaderSupport 		= bbuf.get();
		this.isPiccSupport 				= bbuf.get();
		this.isIccReaderSupport 		= bbuf.get(); 
		this.iccReadSlotNum 			= bbuf.get();
		// Bulk reads fill the existing arrays to their current length, so the array sizes set at
		// construction define how many bytes are consumed.
		bbuf.get(this.iccReaderSlotList);

		this.isPrinterSupport 			= bbuf.get();
		this.isPrinterUtf8FontSupport 	= bbuf.get();
		this.isPrinterGBKFontSupport 	= bbuf.get();
		this.printerType 				= bbuf.get();
		// getShort reads two bytes low byte first, matching putShort on the writer side.
		this.printerMaxPageWidth 		= bbuf.getShort();
		this.isKeyBoardSupport 			= bbuf.get();
		this.isPCISecSupport 			= bbuf.get();
		this.isModemSupport 			= bbuf.get();
		this.isEthernetSupport 			= bbuf.get();
		this.isWIFISupport 				= bbuf.get();
		this.isWiFi5GSupport 			= bbuf.get();
		this.isGSensorSupport 			= bbuf.get();
		this.isFingerprintSupport 		= bbuf.get();
		this.isSDCardSupport 			= bbuf.get();
		this.isCustomerScreenSupport 	= bbuf.get();
		this.isCashBoxSupport 			= bbuf.get();
		this.isHDMISupport 				= bbuf.get();
		this.isSMSupport 				= bbuf.get(); 
		this.isBtSupport 				= bbuf.get();
		this.isBLESupport 				= bbuf.get();
		bbuf.get(this.BLEVersion);

		this.isPortSupport 				= bbuf.get();
		this.pinpadPortsNum 			= bbuf.get();
		bbuf.get(this.pinpadPorts);

		this.isRS232PortsSupport 		= bbuf.get();
		this.RS232PortsNum 				= bbuf.get();
		bbuf.get(this.RS232Ports);

		this.usbHostPort 				= bbuf.get();
		this.usbDevPort 				= bbuf.get();

		this.isIdCardReaderSupport 		= bbuf.get();
		this.isLedSupport 				= bbuf.get();
		this.magReaderCombined 			= bbuf.get();

		this.printerMaxDotLine 			= bbuf.getShort();
		this.printerStep 				= bbuf.getShort();
		
		bbuf.get(this.reserved);
	}
	
	/**
	 * Output with string format
	 */
	@Override
	public String toString(){
		// Omits platformId, deviceType and isFWSupport, like the binary form. The label
		// "PaxDeviceInfo" differs from the class name.
		return "PaxDeviceInfo [isMagReaderSupport=" + isMagReaderSupport
		+ ", isPiccSupport=" + isPiccSupport + ", isIccReaderSupport="
		+ isIccReaderSupport + ", iccReadSlotNum=" + iccReadSlotNum
		+ ", iccReaderSlotList=" + Arrays.toString(iccReaderSlotList)
		+ ", isPrinterSupport=" + isPrinterSupport
		+ ", isPrinterUtf8FontSupport=" + isPrinterUtf8FontSupport
		+ ", isPrinterGBKFontSupport=" + isPrinterGBKFontSupport
		+ ", printerType=" + printerType + ", printerMaxPageWidth="
		+ printerMaxPageWidth + ", isKeyBoardSupport=" + isKeyBoardSupport
		+ ", isPCISecSupport=" + isPCISecSupport + ", isModemSupport="
		+ isModemSupport + ", isEthernetSupport=" + isEthernetSupport
		+ ", isWIFISupport=" + isWIFISupport + ", isWiFi5GSupport="
		+ isWiFi5GSupport + ", isGSensorSupport=" + isGSensorSupport
		+ ", isFingerprintSupport=" + isFingerprintSupport
		+ ", isSDCardSupport=" + isSDCardSupport
		+ ", isCustomerScreenSupport=" + isCustomerScreenSupport
		+ ", isCashBoxSupport=" + isCashBoxSupport + ", isHDMISupport="
		+ isHDMISupport + ", isSMSupport=" + isSMSupport
		+ ", isBtSupport=" + isBtSupport + ", isBLESupport="
		+ isBLESupport + ", BLEVersion=" + Arrays.toString(BLEVersion)
		+ ", isPortSupport=" + isPortSupport + ", pinpadPortsNum="
		+ pinpadPortsNum + ", pinpadPorts=" + Arrays.toString(pinpadPorts)
		+ ", isRS232PortsSupport=" + isRS232PortsSupport
		+ ", RS232PortsNum=" + RS232PortsNum + ", RS232Ports="
		+ Arrays.toString(RS232Ports) + ", usbHostPort=" + usbHostPort
		+ ", usbDevPort=" + usbDevPort + ", isIdCardReaderSupport="
		+ isIdCardReaderSupport + ", isLedSupport=" + isLedSupport
		+ ", magReaderCombined=" + magReaderCombined
		+ ", printerMaxDotLine=" + printerMaxDotLine
		+ ", printerStep=" + printerStep + ", reserved="
		+ Arrays.toString(reserved) + "]";
	}
}
