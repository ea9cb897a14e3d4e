/*
 * Singleton front end for device calls: beeping, reading the serial number, querying API lock
 * state and switching the RFID module's power, each forwarded to a native OsPaxApi function. Each
 * call turns an IOException into a BaseSystemException built from its message, and an
 * UnsatisfiedLinkError into code 100. beep always holds the RpcClient lock. readSN and
 * rfidPowerOnOff hold it only when PaxUtil reports no multi-lock support, and checkApiLock never
 * takes it. finalize releases the RpcClient and clears the singleton, so a later getInstance
 * builds a fresh manager.
 */
package com.pax.api;

import android.util.Log;

import java.io.IOException;

import pax.util.OsPaxApi;
import pax.util.PaxUtil;
import pax.util.RpcClient;

/**
 * @brief 设备相关基本接口
 */
public class BaseSystemManager {
    // TAG
    private static final String TAG = "BaseSystemManager";
    // 单实例对象
    private static BaseSystemManager uniqueInstance = null;
    // RPC通信对象
    private RpcClient mRpcClient;
    
    /**
     * 构造函数
     */
    private BaseSystemManager() throws BaseSystemException {
        // 获得RPC通信对象
        try 
        {
            // A PosSideException here surfaces as code 99, "RPC I/O error", and no instance is
            // stored.
            mRpcClient = RpcClient.getInstance();
        }
        catch (PosSideException exception) 
        {
            exception.printStackTrace();
            throw new BaseSystemException((byte) 99);
        }
        // Registration with true here is paired with the call passing false in finalize.
        RpcClient.synManagersStatus(this, true);
    }

    /**
     * 获取（只有一个）实例
     * @return BaseSystemManager 唯一实例对象
     */
    public static synchronized BaseSystemManager getInstance() throws BaseSystemException {
        // Created lazily under the class lock; if the constructor throws, the field stays null and
        // the next call tries again.
        if (uniqueInstance == null) {
            uniqueInstance = new BaseSystemManager();
        }
        return uniqueInstance;
    }

    /**
     * 蜂鸣器
     */
    public void beep() throws BaseSystemException {
        // Serializes the beep with every other call that locks on this RpcClient's mLock.
        synchronized (mRpcClient.mLock) {
            try
            {  
                OsPaxApi.Beep();
            }
            catch (IOException e)
            {
                Log.e(TAG, e.getMessage());
                throw new BaseSystemException(e.getMessage());
            }
            catch (UnsatisfiedLinkError e)
            {
                throw new BaseSystemException((byte) 100);
            }
            
        }
    }
    
    private String readSNEx() throws BaseSystemException{
        // The native call fills up to 32 bytes, and a zero first byte means no serial number,
        // giving "". Otherwise String.trim also strips the NUL padding, since it removes every
        // leading and trailing character at or below a space.
        byte[] sn = new byte[32];
        try
        {
            OsPaxApi.ReadSN(sn);
        }
        catch (IOException e)
        {
            Log.e(TAG, e.getMessage());
            throw new BaseSystemException(e.getMessage());
        }
        catch (UnsatisfiedLinkError e)
        {
            throw new BaseSystemException((byte) 100);
        }
        if (sn[0] == 0) {
            return "";
        }
        else {
            return new String(sn).trim();
        }
    }
    
    /**
     * @brief 设备SN 
     * @return String SN
     */
    public String readSN() throws BaseSystemException {
        String snStr;
        
        if (PaxUtil.isMultiLockSupport()) {
            snStr = readSNEx();
        } else {
            synchronized (mRpcClient.mLock) {
                snStr = readSNEx();
            }
        }

        return snStr;
    }
    
    /**
     * @brief 判断当前API是否被占用
     * @param apiType
     *          API类型
     * @return int 底层返回的占用状态
     */
    public int checkApiLock(int apiType) throws BaseSystemException {
        try
        {
            return OsPaxApi.CheckApiLock(apiType);
        }
        catch (IOException e)
        {
            Log.e(TAG, e.getMessage());
            throw new BaseSystemException(e.getMessage());
        }
        catch (UnsatisfiedLinkError e)
        {
            throw new BaseSystemException((byte) 100);
        }
    }
    
    private  void rfidPowerOnOffEx(int powerOnOff) throws BaseSystemException{
        int ret = 0;
        // Only 0 and 1 are accepted; anything else fails with code 98, "parameter invalid", before
        // any native call.
        if (powerOnOff != 0 && powerOnOff != 1) {
            throw new BaseSystemException((byte) 98);
        }
        try
        {
            ret = OsPaxApi.RfidPowerOnOff(powerOnOff);
            // The int result is narrowed to a byte to pick the message, so a return of 2 gives
            // "Invalid month".
            if(ret != 0)
                throw new BaseSystemException((byte)ret);
        }
        catch (IOException e)
        {
            Log.e(TAG, e.getMessage());
            throw new BaseSystemException(e.getMessage());
        }
        catch (UnsatisfiedLinkError e)
        {
            throw new BaseSystemException((byte) 100);
        }
    }
    
    /**
     * @brief 关闭或打开Rfid模块的电源 
     * @param powerOnOff 0 或 1
     */
    public void rfidPowerOnOff(int powerOnOff) throws BaseSystemException {
        if (PaxUtil.isMultiLockSupport()) {
            rfidPowerOnOffEx(powerOnOff);
        } else {
            synchronized (mRpcClient.mLock) {
                rfidPowerOnOffEx(powerOnOff);
            }
        }
    }

    /**
     * 析构
     * @exception BaseSystemException
     */
    @Override
    public void finalize() throws BaseSystemException {
        try 
        {
            // A second finalize does nothing, since the first clears mRpcClient; any Throwable
            // during release is rethrown as code 99.
            if (mRpcClient != null) 
            {
            	System.out.println("BaseSystemManager finalize()");
                RpcClient.synManagersStatus(this, false);
                mRpcClient.finalize();
                mRpcClient = null;
                uniqueInstance = null;
                super.finalize();
            }
        } 
        catch (Throwable e1) 
        {
            e1.printStackTrace();
            throw new BaseSystemException((byte) 99);
        }
    }
    
    public String getVersion() {
        return "V1.03";
    }
}
