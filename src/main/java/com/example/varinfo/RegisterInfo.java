/*
 * Reads a registration number from an ini file under the external-storage config folder,
 * hex-decodes and DES-decrypts it, and checks the result against device serial strings. The
 * decrypted text is either a bare serial or "serial[:date]-type[&code]". getSoftWareUseTime pulls
 * a date out of it, getVersion maps the type digit onto a Version tier, and getCompanyName uses
 * getVersion as a gate before it maps the code after "&". getDeviceId and getDeviceIdNew build the
 * device strings that callers pass in as serials. They read the serial number, Android ID, IMEI or
 * vendor device id, trim the result and hex-encode it.
 */
package com.example.varinfo;

import android.content.Context;
import android.device.DeviceManager;
import android.os.Build;
import android.provider.Settings;

import com.example.helper.DecryptDES;
import com.example.helper.ReadIniFile;
import com.example.helper.SysUtil;

import java.io.File;
import java.security.MessageDigest;

public class RegisterInfo {

    /**
     * Only getDeviceId and getDeviceIdNew read this. The decrypting methods and getRegister never
     * touch it.
     */
    private Context context;
    public RegisterInfo(Context context){
        this.context=context;
    }

    /**
     * getVersion maps type codes "1" to "8" onto these constants, and Unauthorized is the fallback
     * for every failure. Enum constants are process-wide singletons, so setVersionValue changes
     * the label that every caller sees.
     */
    public enum  Version{
        Unauthorized("未授权"), Common("流通企业-Basic"), CommonFusion("流通企业-Fusion"), CommonWhole("流通企业-Whole"),
        ManageStorage("生产企业-Storage"), ManageFusion("生产企业-Fusion"), ManageProductLine("生产企业-Line"), ManageComprehensive("生产企业-Whole"),
        CommonInstitution("流通企业-快易通");
        private  String versionValue;
        public String getVersionValue() {
            return versionValue;
        }
        public void setVersionValue(String versionValue) {
            this.versionValue = versionValue;
        }
        Version(String s) {
            this.versionValue=s;
        }
    }

    /**
     * 获取注册序列号
     * @return
     */
    public String getRegister(){
        // Stays null when the ini file is absent or when any step of reading it throws, so callers
        // must handle a null result.
        String result=null;
        SaveFilePath saveFilePath=new SaveFilePath();
        try {
            // Resolves to MSFX/DownFile/Config/Authority.ini and may create that directory. If
            // storage is not writable, the path becomes the relative "null/Authority.ini", which
            // normally does not exist, so null is returned.
            File file = saveFilePath.getDrugFileName("Config_Info", "Authority.ini");
            if(!file.exists()){
                return null;
            }
            ReadIniFile readIniFile=new ReadIniFile(file);
            result = readIniFile.get("RegisterInfo", "RegisterNo").toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return  result;
    }

    /**
     * 获取使用时间
     * @param strSn
     * @param registerNo
     * @return
     */
    public String getSoftWareUseTime(String strSn,String registerNo){
        // Returns a date string in one of three ways. It returns the embedded date when the serial
        // matches. It returns "2099/12/31" when a typed code has no date part, or when a bare
        // serial matches. It returns "2000/01/01" on a mismatch or any exception.
        String result="";
        try {
            DecryptDES decryptDES=new DecryptDES();
            String regNum = decryptDES.decrypt(decryptDES.hexStr2Str(registerNo), "Li@zhuan");
            // Example: decrypted "S1:D-3" splits into "S1:D" and "3", then on ":" into serial "S1"
            // and date "D". A trailing "-" with nothing after it makes regSplit[1] throw, and the
            // catch turns that into "2000/01/01".
            if(regNum.contains("-")){
                String[] regSplit = regNum.split("-");
                String factory=regSplit[0];
                String RegisterType=regSplit[1];
                //如果机器代号和版本号都在
                if(factory.contains(":")){
                    String[] factSplit = factory.split(":");
                    String sn=factSplit[0];
                    String useTime = factSplit[1];
                    if(sn.equals(strSn)){
                        result=useTime;
                    }else{
                        result="2000/01/01";
                    }
                }else{
                    // With no ":" in the first part, the serial is not compared in this method and
                    // the far date is returned.
                    result="2099/12/31";
                }
            }else{
                if(strSn.equals(regNum)){
                    result="2099/12/31";
                }else{
                    result="2000/01/01";
                }
            }

        }catch (Exception e){
            e.printStackTrace();
            result="2000/01/01";
        }
        return result;
    }

    /**
     * 获取企业编号并判断使用哪个软件(版本)
     * @param strSn
     * @param strOtherSn
     * @param registerNo
     * @return
     */
    public Version getVersion(String strSn,String strOtherSn,String registerNo){
        // Starts as Unauthorized, so every early return and every caught exception (including a
        // null strSn) yields Unauthorized.
        Version version=Version.Unauthorized;
        try {
            DecryptDES decryptDES=new DecryptDES();

            String regNum = decryptDES.decrypt(decryptDES.hexStr2Str(registerNo), "Li@zhuan");
            if(regNum.contains("-")){
                String[] regSplit = regNum.split("-");
                String factory=regSplit[0];
                String RegisterType=regSplit[1];
                // Drops any "&code" suffix, leaving only the type digit. Example: "S1:D-5&3" gives
                // type "5" and factory "S1", which gives ManageProductLine.
                if(RegisterType.contains("&")){
                    RegisterType=RegisterType.split("&")[0];
                }
                if(factory.contains(":")){
                    factory=factory.split(":")[0];
                }
                // Either of the two supplied serials may match the registered one.
                if(strSn.equals(factory) || strOtherSn.equals(factory)){
                    switch (RegisterType) {
                        case "1":
                            version = Version.Common;
                            break;
                        case "2":
                            version = Version.CommonFusion;
                            break;
                        case "3":
                            version = Version.CommonWhole;
                            break;
                        case "4":
                            version = Version.ManageStorage;
                            break;
                        case "5":
                            // Code "5" maps to ManageProductLine and "6" to ManageFusion, which is
                            // not the order in which the enum declares them.
                            version = Version.ManageProductLine;
                            break;
                        case "6":
                            version = Version.ManageFusion;
                            break;
                        case "7":
                            version = Version.ManageComprehensive;
                            break;
                        case "8":
                            version = Version.CommonInstitution;
                            break;
                        default:
                            version = Version.Unauthorized;
                            break;
                    }
                }else {
                    return  version;
                }
            }else{
                // A bare serial is compared only with strSn, not strOtherSn, and always grants the
                // Common tier.
                if(strSn.equals(regNum)){
                    version = Version.Common;
                }else {
                    return  version;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            version=Version.Unauthorized;
        }
        return  version;
    }

    /**
     * 获取不同城市版本
     * @param strCode
     * @param strOtherCode
     * @param registerNo
     * @return
     */
    public GetVariable.CompanyName getCompanyName(String strCode,String strOtherCode ,String registerNo){
        // MSFX is the result for an unauthorized registration, a missing "&" part, an unknown code
        // or any exception.
        GetVariable.CompanyName companyName=GetVariable.CompanyName.MSFX;
        try {
            DecryptDES decryptDES=new DecryptDES();
            String regNum = decryptDES.decrypt(decryptDES.hexStr2Str(registerNo), "Li@zhuan");
            // getVersion decrypts the same registerNo a second time and applies its own serial
            // checks. A non-Unauthorized answer is required before the code is read.
            if(getVersion(strCode,strOtherCode,registerNo) !=Version.Unauthorized){
                if(regNum.contains("&")){
                    // Splits the whole decrypted text, not just the type part. Example: "S1:D-2&7"
                    // gives regSplit[1] = "7", which gives TJSSBW. Only the text between the first
                    // and second "&" is used.
                    String[] regSplit = regNum.split("&");
                    String factory=regSplit[0];
                    String RegisterType=regSplit[1];
                    switch (RegisterType){
                        case "1":
                            companyName=GetVariable.CompanyName.XABZ;
                            break;
                        case "2":
                            companyName=GetVariable.CompanyName.JSRD;
                            break;
                        case "3":
                            companyName=GetVariable.CompanyName.SDLL;
                            break;
                        case "4":
                            companyName=GetVariable.CompanyName.SXKX;
                            break;
                        case "5":
                            companyName=GetVariable.CompanyName.WHJC;
                            break;
                        case "6":
                            companyName=GetVariable.CompanyName.ZZYB;
                            break;
                        case "7":
                            companyName= GetVariable.CompanyName.TJSSBW;
                            break;
                        case "8":
                            companyName= GetVariable.CompanyName.CQDY;
                            break;
                        case "9":
                            companyName=GetVariable.CompanyName.WHSSSY;
                            break;
                        case "10":
                            companyName=GetVariable.CompanyName.YNJMKJ;
                            break;
                        case "11":
                            companyName=GetVariable.CompanyName.SHBL;
                            break;
                        case "12":
                            companyName=GetVariable.CompanyName.TJMEXN;
                            break;
                        default:
                            companyName= GetVariable.CompanyName.MSFX;
                            break;
                    }
                }else {
                    return  companyName;
                }
            }else {
                return  companyName;
            }
        }catch (Exception e){
            e.printStackTrace();
            companyName=GetVariable.CompanyName.MSFX;
        }
        return  companyName;
    }
    /**
     * 获取设备唯一码 (老)
     * @param strDeviceBuild
     * @return
     */
    public String getDeviceId(String strDeviceBuild){
        // A null strDeviceBuild makes the string switch throw a NullPointerException, which this
        // method does not catch.
        String deviceId="";
        String SN = SysUtil.getSN();
        DecryptDES decryptDES=new DecryptDES();
        switch (strDeviceBuild) {
            case "Symbol":
                deviceId = "Symbol";
                break;
            case "Honeywell":
                // Concatenates serial then Android ID, keeps at most the last 12 characters, and
                // hex-encodes them.
                String strHoneywell = SN + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                deviceId = decryptDES.str2HexStr(strHoneywell.length() > 12 ? strHoneywell.substring(strHoneywell.length() - 12, strHoneywell.length()) : strHoneywell);
                break;
            case "NewLand":
            case "Supoin":
            case "iData":
            case "MobyData":
            case "Seuic":
            case "Pax":
            case "Iwrist":
            case "Cilico":
                String strDeviceId = "";
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // Here the order is Android ID then serial, the reverse of the Honeywell branch.
                // This changes which 12 characters survive the trim.
                strDeviceId += androidId + SN;
                deviceId = decryptDES.str2HexStr(strDeviceId.length() > 12 ? strDeviceId.substring(strDeviceId.length() - 12, strDeviceId.length()) : strDeviceId);
                break;
            case "Urovo":
                String strUrovo;
                try {
                    DeviceManager deviceManager = new DeviceManager();
                    // The result is the last 8 characters of the vendor device id followed by the
                    // last 4 of the serial, hex-encoded. Any failure yields the plain "0000",
                    // which is not hex-encoded.
                    if (SN.length() > 4) {
                        SN = SN.substring(SN.length() - 4, SN.length());
                    }
                    strUrovo = deviceManager.getDeviceId();
                    if (strUrovo.length() > 8) {
                        strUrovo = strUrovo.substring(strUrovo.length() - 8, strUrovo.length());
                    }
                    strUrovo += SN;
                    deviceId = decryptDES.str2HexStr(strUrovo);
                } catch (Exception e) {
                    e.printStackTrace();
                    deviceId = "0000";
                }
                break;
            default:
                // Unknown brands, like "Symbol", get a fixed value that is not hex-encoded, so
                // every such device produces the same id.
                String key = "Bzkj000001";
                deviceId = key;
                break;
        }
        return deviceId;
    }

    /**
     * 获取设备唯一码 (新)
     * @param strDeviceBuild
     * @return
     */
    public String getDeviceIdNew(String strDeviceBuild){
        // The value returned here is discarded. Each branch below calls getSN again.
        SysUtil.getSN();
        DecryptDES decryptDES=new DecryptDES();
        String result="";
        if ("Urovo".equals(strDeviceBuild)) {
            try {
                DeviceManager deviceManager = new DeviceManager();
                String idStr = deviceManager.getDeviceId();
                // The result is the last 10 characters of the vendor id plus 2 more characters.
                // These are the last two digits of the IMEI when it is longer than 12 characters,
                // otherwise the first two of the serial. A serial shorter than 2 characters
                // throws, and the catch gives "1111".
                idStr = idStr.length() > 10 ? idStr.substring(idStr.length() - 10, idStr.length()) : idStr;
                if(SysUtil.getIMEI(context).length()>12){
                    String imei=SysUtil.getIMEI(context);
                    result=idStr+imei.substring(imei.length()-2);
                }else {
                    result=idStr+SysUtil.getSN().substring(0,2);
                }
            }catch (Exception e){
                e.printStackTrace();
                result="1111";
            }
        }else {
            try {
                // Example: serial "ABCDEFGH" with a 15-digit IMEI ending "123456" gives
                // "CDEFGH123456". Without such an IMEI, a serial longer than 12 characters is cut
                // to its last 12. Otherwise the serial is joined to the UUID and the last 12
                // characters are kept.
                if(SysUtil.getIMEI(context).length()>12){
                    String imei=SysUtil.getIMEI(context);
                    String sn = SysUtil.getSN();
                    sn=sn.length()>6?sn.substring(SysUtil.getSN().length()-6):sn;
                    result=sn+imei.substring(imei.length()-6);
                }else if(SysUtil.getSN().length()>12){
                    result= SysUtil.getSN().substring(SysUtil.getSN().length()-12);
                }else {
                    result= SysUtil.getSN()+SysUtil.getUUID(context);
                    result=result.length()>12?result.substring(result.length()-12):result;
                }
            }catch (Exception e){
                e.printStackTrace();
                result="2222";
            }
        }
        // Unlike getDeviceId, the fallbacks "1111" and "2222" are hex-encoded as well.
        result = decryptDES.str2HexStr(result);
        return result;
    }

    /**
     * Builds "BZKJ" plus six digits, each the length mod 10 of one Build field. Example: a MODEL
     * of length 14 contributes "4".
     */
    private static String getDeviceUUID(){
        String strConfig = "";
        try {
            strConfig = "BZKJ";
            strConfig += Build.BOARD.length() % 10;
            strConfig += Build.DEVICE.length() % 10;
            strConfig += Build.HARDWARE.length() % 10;
            strConfig += Build.ID.length() % 10;
            strConfig += Build.MODEL.length() % 10;
            strConfig += Build.PRODUCT.length() % 10;
        } catch (Exception ex) {
            ex.printStackTrace();
            strConfig = "";
        }
        return strConfig;
    }

    /**
     * Returns the 20-byte SHA-1 of the UTF-8 bytes. Any failure, including a null input, gives an
     * empty array.
     */
    private static byte[] getHashByString(String data) {
        byte[] result;
        try {
            MessageDigest digester = MessageDigest.getInstance("SHA1");
            digester.reset();
            digester.update(data.getBytes("UTF-8"));
            result = digester.digest();
        } catch (Exception ex) {
            result = "".getBytes();
        }
        return result;
    }
}
