/*
 * Singleton that drives IC card slots through native OsPaxApi calls: power-up with ATR return,
 * close, auto-response setting, APDU exchange and card detection. Every public card call holds the
 * RpcClient's mLock around its native step. A nonzero status becomes IccException(ret), an
 * IOException goes through IccException.getIccException, and an UnsatisfiedLinkError becomes code
 * 100. finalize releases the RpcClient and clears the singleton, so the next getInstance rebuilds
 * it.
 */
package com.pax.api;

import android.util.Log;

import com.pax.api.model.APDU_RESP;
import com.pax.api.model.APDU_SEND;

import java.io.IOException;

import pax.util.OsPaxApi;
import pax.util.RpcClient;

/**
 * @brief IC卡支持接口类
 */
public class IccManager {
    // TAG
    private static final String TAG = "IccManager";
    // 单实例对象
    private static IccManager uniqueInstance = null;
    // RPC通信对象
    private RpcClient mRpcClient;
    
    /**
     * 构造函数
     * 
     * @exception IccException
     */
    private IccManager() throws IccException {
        // 获得RPC通信对象
        try 
        {
            // Failure to obtain the RpcClient becomes IccException code 99 and leaves the
            // singleton unset.
            mRpcClient = RpcClient.getInstance();
        } 
        catch (PosSideException exception) 
        {
            exception.printStackTrace();
            throw new IccException((byte) 99);
        }
        // Paired with the call passing false in finalize.
        RpcClient.synManagersStatus(this, true);
    }
    
    /**
     * 获取（只有一个）实例
     * @return IccManager 唯一实例对象
     * @exception IccException
     */
    public static synchronized IccManager getInstance() throws IccException {
        // Created lazily under the class lock; a failed construction leaves the field null, so the
        // next call retries.
        if (uniqueInstance == null) {
            uniqueInstance = new IccManager();
        }
        return uniqueInstance;
    }
    
    /**
     * IC卡初始化
     * @return byte[] Atr原始数据
     * @see SlotType
     * @exception IccException
     */
    public byte [] iccInit(byte slotType) throws IccException {
        // Buffer layout is one length byte followed by up to 32 ATR bytes.
        byte[] atr = new byte[33];
        synchronized (mRpcClient.mLock) {
            try
            {
                byte ret = OsPaxApi.IccInit(slotType, atr);
                // Any nonzero status is thrown as its own code; for example, 2 gives "Card removed
                // during transaction".
                if (ret != 0)
                {
                    throw new IccException(ret);
                }
                
                // 首字节为ATR长度
                int atrLen = atr[0];
                // For example, atr[0] = 10 copies atr[1] through atr[10] into a 10-byte result,
                // dropping the length byte.
                byte[] retAtr = new byte[atrLen];
                System.arraycopy(atr, 1, retAtr, 0, atrLen);
                return retAtr;
            }
            catch (IOException e)
            {
                Log.e(TAG, e.getMessage());
                throw IccException.getIccException(e.getMessage());
            }
            catch (UnsatisfiedLinkError e)
            {
                throw new IccException((byte) 100);
            }
        }
    }
    
    /**
     * @brief 关闭IC卡 
     * @exception IccException
     * @see SlotType
     */
    public void iccClose(byte slotType) throws IccException {
        synchronized (mRpcClient.mLock) {
            try 
            {
                OsPaxApi.IccClose(slotType);
            }
            catch (IOException e)
            {
                Log.e(TAG, e.getMessage());
                throw IccException.getIccException(e.getMessage());
            }
            catch (UnsatisfiedLinkError e)
            {
                throw new IccException((byte) 100);
            }
        }
    }
    
    /**
     * @brief 设置IC卡自动响应 
     * @param option 选项
     * @exception IccException
     * @see SlotType
     */
    public void iccAutoResp(byte slotType, byte option) throws IccException {
        synchronized (mRpcClient.mLock) {
            try 
            {
                OsPaxApi.IccAutoResp(slotType, option);
            }
            catch (IOException e)
            {
                Log.e(TAG, e.getMessage());
                throw IccException.getIccException(e.getMessage());
            }
            catch (UnsatisfiedLinkError e)
            {
                throw new IccException((byte) 100);
            }
        }
    }
    
    /**
     * @brief 与IC卡通讯 
     * @param apduSend 发送的APDU命令
     * @return APDU_RESP 卡片响应
     * @exception IccException
     * @see SlotType
     */
    public APDU_RESP iccIsoCommand(byte slotType, APDU_SEND apduSend) throws IccException {
        APDU_RESP apduResp = new APDU_RESP();
        
        // Checked before taking the lock, so a null request fails at once with code 98 and this
        // custom text.
        if (apduSend == null)
        {
            throw new IccException((byte) 98, "APDU_SEND cannot be null.");
        }
        
        byte[] argsIn = apduSend.serialToBuffer();
        // The empty response's serialized form serves as the output buffer the native call writes
        // into; serialFromBuffer later reads the card's reply back into apduResp.
        byte[] argsOut = apduResp.serialToBuffer();
       
        synchronized (mRpcClient.mLock) {
            try
            {
                byte ret = OsPaxApi.IccIsoCommand(slotType, argsIn, argsOut);
                if (ret != 0)
                {
                    throw new IccException(ret);
                }
                
                // Runs only after a zero status, so a failed exchange never returns a partly
                // filled response.
                apduResp.serialFromBuffer(argsOut);
            }
            catch (IOException e)
            {
                Log.e(TAG, e.getMessage());
                throw IccException.getIccException(e.getMessage());
            }
            catch (UnsatisfiedLinkError e)
            {
                throw new IccException((byte) 100);
            }
        }
        
        return apduResp;
    }
    
    /**
     * @brief 检测IC卡 
     * @return boolean 是否检测到卡
     * @exception IccException
     */
    public boolean iccDetect(byte slotType) throws IccException {
        synchronized (mRpcClient.mLock) {
            try 
            {
                byte ret = OsPaxApi.IccDetect(slotType);
                if (ret != 0)
                {
                    // 0xFF means no card and returns false; every other nonzero status is thrown,
                    // and 0 returns true.
                    if (ret == (byte)0xFF) {
                        return false;
                    }
                    throw new IccException(ret);
                }
                return true;
            }
            catch (IOException e)
            {
                Log.e(TAG, e.getMessage());
                throw IccException.getIccException(e.getMessage());
            }
            catch (UnsatisfiedLinkError e)
            {
                throw new IccException((byte) 100);
            }
        }
    }
    
    /**
     * 析构
     * @exception IccException
     */
    @Override
    public void finalize() throws IccException {
        try 
        {
            // A second finalize does nothing, since the first clears mRpcClient; any Throwable
            // during release becomes code 99.
            if (mRpcClient != null) 
            {
            	System.out.println("IccManager finalize()");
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
            throw new IccException((byte) 99);
        }
    }
}
