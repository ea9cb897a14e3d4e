/*
 * Writes a list of scanned barcodes to an XML file through one shared instance holding a
 * DocumentBuilder. createXmlList builds a fixed tree, Document then Events then one Event holding
 * ActionMaping, DataMaping and DataField, adds one Data element per barcode under DataField, and
 * serializes it to the given path as indented UTF-8. Whether the main action is WareHouseIn picks
 * FromCorpID or ToCorpID naming in the action list, the field types and each row, so those three
 * places agree. The builder comes from init, which the constructor runs before any call.
 */
package com.example.helper;

import com.example.model.ModeScanBarData;
import com.example.model.ModelXmlFileInfo;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XmlDemo {

	/**
	 * Lazily created shared instance handed out by instance().
	 */
	static volatile XmlDemo xmlDemo;
	
	/**
	 * Double-checked locking; xmlDemo is volatile, so no thread sees a partly built instance.
	 */
	public static XmlDemo instance(){
		if (xmlDemo == null) {
			synchronized (XmlDemo.class) {
				if (xmlDemo == null) {
					xmlDemo = new XmlDemo();
				}
			}
		}
		return xmlDemo;
	}
	/**
	 * Set by init; if the parser cannot be configured it stays null and createXmlList then throws
	 * NullPointerException at newDocument.
	 */
	DocumentBuilder builder;//xml文档创建器  
	/**
	 * Replaced by each createXmlList call, so callers of the shared instance overwrite one
	 * another's tree.
	 */
	Document document;//文档   
    //构造方法  
    private XmlDemo(){  
        init();  
    }  

    public void init(){  
        //创建DOM树模型  
        DocumentBuilderFactory factory = null;  
          
        try{    
            //创建DocumentBuilderFactory对象  
            factory = DocumentBuilderFactory.newInstance();  
            //创建DocumentBuilder对象  
            builder = factory.newDocumentBuilder();  
          
        }catch(ParserConfigurationException e){//解析异常  
            // The failure is only printed; the instance is still built with builder unset.
            System.out.println(e.getMessage());  
        }  
    }  

	/**
	 * 
	 * <p>描述  将listBarcode写入XML</p>
	 * @param path xml生成路径
	 * @param listBarcode 条码数据
	 * @param info xml文件基本信息
	 * @return 是否生成成功
	 */
	public boolean createXmlList(String path,List<ModeScanBarData> listBarcode,ModelXmlFileInfo info){  
        // A new document for every call keeps elements of an earlier list out of this file.
        document = builder.newDocument();//取得Document对象  
          
        //-----创建Document信息 
        
        Element root = this.document.createElement("Document");//创建Document元素    
        
        // The factory is not made namespace aware, so the xsi prefix is declared as a plain
        // attribute, letting the schema location attribute after it use that prefix in the output.
        root.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");  

        root.setAttribute("xsi:noNamespaceSchemaLocation","终端接口XML Schema-3.0.xsd");  
        // Root attributes come straight from info: device id as SN, the XML version and the
        // licence.
        root.setAttribute("SN", info.getDeviceId());  
        root.setAttribute("Version", info.getXmlVersion());  
        root.setAttribute("License", info.getDeviceLicense());  
                
        this.document.appendChild(root);  
          
        //------创建Events标签
        Element Events = this.document.createElement("Events");  
          
        root.appendChild(Events);  
      //-----创建Event标签
        Element Event = this.document.createElement("Event");    
        // The main action appears both here and as the Action name below.
        Event.setAttribute("Name", info.getWorkName());  
        Event.setAttribute("MainAction", info.getMainAction());  
        
        Events.appendChild(Event);  
      //-----创建Event标签内 ActionMaping 标签
        Element ActionMaping = this.document.createElement("ActionMaping");    
          
        Event.appendChild(ActionMaping);  
        //-----创建ActionMaping标签内 Action 标签
        Element Action = this.document.createElement("Action");    
          
        ActionMaping.appendChild(Action);  
        //-----Action标签添加属性  
        Action.setAttribute("Name", info.getMainAction());    
        //-----创建Action标签内 ActionData标签
        //-----CorpOrderID
        Element ActionData = this.document.createElement("ActionData");    
        
        // ActionData elements list field names in this order: CorpOrderID, Actor, FromCorpID or
        // ToCorpID, ActDate, Code.
        ActionData.setTextContent("CorpOrderID");
        Action.appendChild(ActionData);  
        //-----Actor
        ActionData = this.document.createElement("ActionData");    
        
        ActionData.setTextContent("Actor");
        Action.appendChild(ActionData);  
        //-----创建Action标签内 ActionData标签
        //-----FromCorpID / ToCorpID
        ActionData = this.document.createElement("ActionData");    
        // WareHouseIn takes FromCorpID; any other action, a null one included, takes ToCorpID.
        if("WareHouseIn".equals(info.getMainAction()))
        {
        	ActionData.setTextContent("FromCorpID");
        }
        else
        {
        	ActionData.setTextContent("ToCorpID");
        }
        
        Action.appendChild(ActionData);  
      //-----创建Action标签内 ActionData标签
      //-----ActDate
        ActionData = this.document.createElement("ActionData");    
        
        ActionData.setTextContent("ActDate");
        Action.appendChild(ActionData);  
      //-----创建Action标签内 ActionData标签
      //-----Code
        ActionData = this.document.createElement("ActionData");    
        
        ActionData.setTextContent("Code");
        Action.appendChild(ActionData);  
        
      //-----创建Event标签内 DataMaping 标签
        Element DataMaping = this.document.createElement("DataMaping");    
          
        Event.appendChild(DataMaping);  
        //-----创建DataMaping标签内 MetaData 标签
        //-----CorpOrderID
        Element MetaData = this.document.createElement("MetaData");    
        // Each MetaData names a field and its type, with only ActDate typed Date; here the corp id
        // comes after ActDate, unlike in ActionData.
        MetaData.setAttribute("Name", "CorpOrderID"); 
        MetaData.setAttribute("Type", "String"); 
        DataMaping.appendChild(MetaData); 
        //-----Actor
        MetaData = this.document.createElement("MetaData");    
        MetaData.setAttribute("Name", "Actor"); 
        MetaData.setAttribute("Type", "String"); 
        DataMaping.appendChild(MetaData); 
      
        //-----ActDate
	    MetaData = this.document.createElement("MetaData");    
	    MetaData.setAttribute("Name", "ActDate"); 
	    MetaData.setAttribute("Type", "Date"); 
	    DataMaping.appendChild(MetaData); 
	    //-----FromCorpID / ToCorpID
        MetaData = this.document.createElement("MetaData");    
        // Same WareHouseIn test as in ActionData, so the declared field matches the attribute each
        // Data row gets.
        if("WareHouseIn".equals(info.getMainAction()))
        {
        	MetaData.setAttribute("Name", "FromCorpID"); 
        }
        else
        {
        	MetaData.setAttribute("Name", "ToCorpID"); 
        }
        
        MetaData.setAttribute("Type", "String"); 
        DataMaping.appendChild(MetaData); 
        
	    //-----Code
	    MetaData = this.document.createElement("MetaData");    
	    MetaData.setAttribute("Name", "Code"); 
	    MetaData.setAttribute("Type", "String"); 
	    DataMaping.appendChild(MetaData); 
	    
	    
	    //-----创建DataField标签
        Element DataField = this.document.createElement("DataField");    
          
        // DataField gets one Data element per barcode in list order; an empty list leaves
        // DataField empty but the file is still written.
        Event.appendChild(DataField);  
        //-----创建DataField标签内 Data标签
        for (ModeScanBarData barcode : listBarcode) {
        	//如果barcode里有null全部替换成""
        	ScannerHelper.noNullStringAttr(barcode);
        	Element Data = this.document.createElement("Data");    
			// noNullStringAttr has just set this barcode's null String fields to empty text,
			// changing the caller's object; each attribute below still maps null to empty text
			// itself.
			String code = barcode.getCode();
			if (code == null) {
				code = "";
				}
			Data.setAttribute("Code", code);
			// 码替换单据：新码与原码写在同一条Data中
			if (!"".equals(barcode.getReplaceCode())) {
				// ReplaceCode is written only when not empty, so ordinary rows leave the attribute
				// out.
				Data.setAttribute("ReplaceCode", barcode.getReplaceCode());
			}
			Data.setAttribute("CorpOrderID", barcode.getCorpOrderId()==null?"":
					barcode.getCorpOrderId());
			Data.setAttribute("Actor", barcode.getActor()==null?"":
					barcode.getActor());
			Data.setAttribute("ActDate", barcode.getActDate()==null?"":
					barcode.getActDate());
			// The sender id goes into DisCorpID and the owner id into AssCorpID.
			Data.setAttribute("DisCorpID", barcode.getSenderId()==null?"":
					barcode.getSenderId());
			Data.setAttribute("AssCorpID", barcode.getOwnerId()==null?"":
					barcode.getOwnerId());
			
			// For WareHouseIn the customer code is the source, FromCorpID, and the checker the
			// receiver, ToPerson; otherwise they become ToCorpID and FromPerson.
			if("WareHouseIn".equals(info.getMainAction()))
			{
				Data.setAttribute("FromCorpID", barcode.getCustomersCode()==null?"":
						barcode.getCustomersCode());
				Data.setAttribute("ToPerson", barcode.getSenderChecker()==null?"":
						barcode.getSenderChecker());
			}
			else
			{
				Data.setAttribute("ToCorpID", barcode.getCustomersCode()==null?"":
						barcode.getCustomersCode());
				Data.setAttribute("FromPerson", barcode.getSenderChecker()==null?"":
						barcode.getSenderChecker());
			}
			
	        DataField.appendChild(Data);  
		}  
	
        //-------将DOM对象保存到一个XML文件中  
      //创建TransformerFactory对象  
        TransformerFactory tff = TransformerFactory.newInstance();  
      //创建 Transformer对象  
        Transformer tf;  
        try {  
            tf = tff.newTransformer();  

            //定义XML文件的声明部分的编排方式  
            tf.setOutputProperty(OutputKeys.ENCODING,"utf-8");//文档的编码方式  
            tf.setOutputProperty(OutputKeys.INDENT,"yes");//标签元素的间距  
            //指定DOM对象为输出源  
            DOMSource dom = new DOMSource(this.document);  
            //指定XML文件名及路径  
            PrintWriter pw = new PrintWriter(new FileOutputStream(path));   
            // FileOutputStream creates or truncates the file at path; a missing parent directory
            // or bad path throws FileNotFoundException and the method returns false.
            StreamResult result = new StreamResult(pw);  
            //将DOM对象保存为一个xml文件  
            tf.transform(dom, result);  
            // Closing flushes the writer, so the file is complete only after this line.
            pw.close();
          
            System.out.println("生成XML文件成功!");
            // True only after the whole tree has been written and the writer closed.
            return true;
              
        } catch (TransformerConfigurationException e) {  
            System.out.println(e.getMessage());
        } catch (IllegalArgumentException e) {  
            System.out.println(e.getMessage());
        } catch (FileNotFoundException e) {  
            System.out.println(e.getMessage());
        } catch (TransformerException e) {  
            System.out.println(e.getMessage());
        }
		// Reached after any caught transformer, argument or file error, each only printed to
		// standard output.
		return false;  
    }  



}
