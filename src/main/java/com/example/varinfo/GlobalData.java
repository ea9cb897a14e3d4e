package com.example.varinfo;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok generates an instance getter and setter for every non-static field. The static fields are
 * read directly on the class instead.
 */
@Getter
//@Getter @Setter则是全局的getter和setter
@Setter
@ToString

@EqualsAndHashCode(callSuper = true)
public final class GlobalData extends Application {
    /*
    ❤️在onCreate中设置好mContext，就可以使用GlobalData.getContext()  方式直接获取全局变量中的Context了
    */
    //上下文
    private static Context mContext;
    //版本数据
    public static GetVariable.DesignUI designUI;//    获取界面样式
    /**
     * Static fields are shared by the whole process and are not part of the generated equals,
     * hashCode or toString.
     */
    public static GetVariable.CompanyName InitCompanyName;//    公司名
    public String gFactoryName;//    工厂名称
    private RegisterInfo.Version registerVersion;//    注册版本信息
    private String gFragmentType;//    权限
    private String gDeviceID;//    设备号
    private String gDrugTypeModelString;//    权限
    private String gDrugTypeModelName;//    编码类型 GRS UDI_ISO128
    private String gScanType;//    扫码方式
    private String gFusionType;//    是否是一体机
    /**
     * This is a custom version number. It defaults to 0 until it is set.
     */
    private int gVersionInfo;//    自定义版本号

    // 服务器的字符串
    private String gIpAccess;
    private String gIpPort;
    // ➿定义全局上传方式； N不上传  Y实时上传  Z批量上传
    private String gUpLoadMode;
    // ➿是否定义批量上传
    private String gAutoUpLoad;
    //    ➿扫码设备id 个性化版本
    private String gScanDeviceId;
    //    ➿扫码授权文件名称 个性化版本
    private String gScanLicense;
    //    ➿自动新增供应商
    private String gAutoCreateCorpId;
    //    ➿连续扫码
    private String gOpenContinuityScan;
    //    ➿收发货扫码是否显示备药窗口
    private String gShowScanNowInfo;
    //    ➿是否显示本次扫码的信息
    private String gShowDrugInfo;
    //    ➿扫码时单据表头的分类
    private String gScanHeaderType;
    //    ➿0发货排序 1效期 2批号
    private int gOutOrderType;
    //    ➿界面风格 DEFAULT sz
    private String gDesignUIType;
    //    ➿是否连接打印机 Y/N
    private String gPrintOpen;
    //    ➿打印机地址
    private String gPrintBluetoothMac;
    //    ❤️打印机名字
    private String gPrintDeviceName;
    //    ➿打印机是否自动换页 外接打印机使用的换页长度
    private String gPrintPagNum;
    //    ➿新增设备编号
    private String gAddDeviceID;
    //    ➿二维码的长度
    private String gBillsLength;

    /*
     *➿单据标头处理
     *
     * */
    //采购收货
    private String gHeaderScrk;
    //采购开票入库
    private String gHeaderCgrk;
    //退货入库
    private String gHeaderThrk;
    //购药入库
    private String gHeaderGyrk;
    //销售出库
    private String gHeaderXsck;
    //质地出库
    private String gHeaderZdck;
    //退货出库
    private String gHeaderThck;
    //协货出库
    private String gHeaderXhck;
    //中间出库
    private String gHeaderCjck;
    //内部调拨
    private String gHeaderDbck;
    //借资出库
    private String gHeaderJzck;
    //购药出库
    private String gHeaderGyck;
    //    ➿是否使用Msfx扫码
    private boolean gUseMsfxKyt;
    //👌Msfx服务器IP
    private String gMsfxServerIp;
    //👌Msfx服务器端口号
    private String gMsfxServerPort;
    //👌Msfx服务器是否扫码时获取药品信息
    private boolean gMsfxScanGetDrugInfo;
    //👌Msfx是否上传单据
    private boolean gMsfxUploadBills;
    //👌Msfx是否自动分单
    private boolean gMsfxAutoSplitBills;

    // 共享条形码对应的供应商
    private String gBasicRefEntId;
    //✨ 共享信息对应的供应商
    private String gBasicEntId;
    //✨ 获取注册标头
    private String gRegisterEntId;
    // 当前基础信息版本号时间
    private String gBasicInfo;
    // 云端基础信息版本号时间
    private String gBasicInfoId;
    // 当前基础信息共享的供应商
    private String gBasicInfoRefID;
    // 用户代理人
    private String gBasicUserIn;
    // 用户销售代表
    private String gBasicUserOut;
    // 第一次上报单号
    private boolean gBeginOwner;
    // 全部第一次上报单号
    private String gCheckerAndSender;

    @Override
    public void onCreate() {

        super.onCreate();
        // The application context lives as long as the process, so holding it in a static field
        // cannot leak an Activity. Use it instead of an Activity context.
        mContext = getApplicationContext();
    }

    /*
    //GlobalData.getContext()  方式直接获取全局变量中的Context了*/
    public static Context getContext() {
        // This returns null until onCreate has run, so code that runs earlier, such as static
        // initializers or content providers, must not rely on it.
        return mContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate runs, so that classes in secondary dex
        // files can be loaded. Moving it later would cause class-loading failures on devices
        // without native multidex.
        MultiDex.install(this);
    }
}
