/*
 * Puts a ZBarScanner behind one process-wide instance and guards each call before passing it on.
 * Every method first checks that the scanner exists and that init has been accepted, then
 * validates its argument; on any failure it logs and returns false, null or nothing instead of
 * delegating. State lives in static fields, so every reference from getInstance shares the same
 * scanner and init flag. The expected order is getInstance, init, then decode and codec calls, and
 * unInit before a new init.
 */
package com.pax.api.scanner.lite;

import android.content.Context;
import android.util.Log;

import com.pax.api.scanner.ScanResult;
import com.pax.api.scanner.ScanResultRaw;

public class ScannerManagerLite implements IScannerManager
{
    /**
     * Static, so the scanner and the init flag are shared by every caller in the process.
     */
    private  static IScannerManager scannerEx;
    private  static final String TAG = "ScannerManagerLite";
    private  static ScannerManagerLite mInstance;
    private  static  boolean isInit;
    /**
     * The first call creates the ZBarScanner and the wrapper; later calls return the same wrapper.
     */
    public static IScannerManager getInstance()
    {
        if (scannerEx != null)
        {
            return mInstance;
        }

        scannerEx = new ZBarScanner();
        if (scannerEx == null)
        {
            return null;
        }
        mInstance = new ScannerManagerLite();
        return mInstance;
    }

    private ScannerManagerLite()
    {
    }

    public boolean init(Context context, int width, int height)
    {
        if (scannerEx == null)
        {
            Log.e(TAG,"ScannerManagerLite.getInstance() = null!");
            return false;
        }
        // Only two frame sizes are accepted; for example 1920×1080 is logged and rejected without
        // touching the scanner.
        if ( (width == 1280 && height == 720)
                || (width == 640 && height == 480))
        {
            // A second init without an unInit in between returns false.
            if (isInit)
            {
                return false;
            }
            // The flag is set before the delegate's init runs, so its value does not depend on
            // what that init returns.
            isInit = true;
            return scannerEx.init(context,width,height);
        }
        else
        {
            Log.e(TAG,"The param data is invalid!");
            return false;
        }

    }

    public void unInit()
    {
        if (scannerEx == null)
        {
            Log.e(TAG,"ScannerManagerLite.getInstance() = null!");
            return;
        }

        if (!isInit)
        {
            Log.e(TAG,"init() has not be called!");
            return;
        }
        scannerEx.unInit();
        // Clearing the flag after the delegate's unInit allows init to be called again.
        isInit = false;
    }


    public ScanResult startDecode(byte[] buffer)
    {
        if (scannerEx == null)
        {
            Log.e(TAG,"ScannerManagerLite.getInstance() = null!");
            return null;
        }
        if (!isInit)
        {
            Log.e(TAG,"init() has not be called!");
            return null;
        }

        // Only null is rejected here; the buffer length is not compared with the frame size.
        if (null == buffer)
        {
            Log.e(TAG,"The param data can't be null!");
            return null;
        }
        return scannerEx.startDecode(buffer);
    }

    public ScanResultRaw startDecodeRaw(byte[] buffer)
    {
        if (scannerEx == null)
        {
            Log.e(TAG,"ScannerManagerLite.getInstance() = null!");
            return null;
        }

        if (!isInit)
        {
            Log.e(TAG,"init() has not be called!");
            return null;
        }
        if (null == buffer)
        {
            Log.e(TAG,"The param data can't be null!");
            return null;
        }
        return scannerEx.startDecodeRaw(buffer);
    }

    public  void enableCodec(int codeType)
    {
        if (scannerEx == null)
        {
            Log.e(TAG,"ScannerManagerLite.getInstance() = null!");
            return;
        }
        if (!isInit)
        {
            Log.e(TAG,"init() has not be called!");
            return;
        }
        // The range check admits 1 to 24, but ZBarScanner acts only on 1, 2, 3, 4, 5, 6, 9, 12 and
        // 22, so for example 7 passes here and changes nothing.
        if (codeType >= 1 && codeType <= 24)
        {
            scannerEx.enableCodec(codeType);
        }
        else
        {
            Log.e(TAG,"The param codec should be 1~24!");
        }
    }

    public  void disableCodec(int codeType)
    {
        if (scannerEx == null)
        {
            Log.e(TAG,"ScannerManagerLite.getInstance() = null!");
            return;
        }
        if (!isInit)
        {
            Log.e(TAG,"init() has not be called!");
            return;
        }
        if (codeType >= 1 && codeType <= 24)
        {
            scannerEx.disableCodec(codeType);
        }
        else
        {
            Log.e(TAG,"The param codec should be 1~24!");
        }
    }

}
