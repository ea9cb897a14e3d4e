/*
 * Loads drug rows from an XML file and stores them in one batch. A pull parser walks every event,
 * and each start tag named product, at any depth, becomes a ModeDrugCode filled from its
 * attributes. Only after the whole document parses is the list passed to
 * SQLiteDrugScanInfo.insertDrugCodeToXmlList.
 */
package com.example.helper;

import android.util.Xml;

import com.example.model.ModeDrugCode;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取生产企业药品信息 products.xml：每个 product 元素的属性为 DrugCode 表的一行
 */
public class ReadProducts {

    public void readParseXmlNew(File file) {
        List<ModeDrugCode> codes = new ArrayList<>();
        try (InputStream is = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Attributes are looked up with no namespace, and a missing attribute gives null,
                // which is stored unchanged.
                if (event == XmlPullParser.START_TAG && "product".equals(parser.getName())) {
                    ModeDrugCode code = new ModeDrugCode();
                    code.setComment(parser.getAttributeValue(null, "comment"));
                    code.setProductName(parser.getAttributeValue(null, "productName"));
                    code.setProductCode(parser.getAttributeValue(null, "productCode"));
                    code.setTypeNo(parser.getAttributeValue(null, "typeNo"));
                    code.setAuthorizedNo(parser.getAttributeValue(null, "authorizedNo"));
                    code.setType(parser.getAttributeValue(null, "type"));
                    code.setSpec(parser.getAttributeValue(null, "spec"));
                    code.setPackageSpec(parser.getAttributeValue(null, "packageSpec"));
                    code.setPackUnit(parser.getAttributeValue(null, "packUnit"));
                    code.setPhysicDetailType(parser.getAttributeValue(null, "physicDetailType"));
                    code.setCodeLevel(parser.getAttributeValue(null, "codeLevel"));
                    code.setPkgRatio(parser.getAttributeValue(null, "pkgRatio"));
                    code.setResCode(parser.getAttributeValue(null, "resCode"));
                    code.setCodeVersion(parser.getAttributeValue(null, "codeVersion"));
                    codes.add(code);
                }
            }
        } catch (Exception e) {
            // Any read or parse error is logged and returns before the insert, so a broken file
            // adds no rows even if some products were parsed. A file with no product elements
            // inserts an empty list.
            e.printStackTrace();
            return;
        }
        new SQLiteDrugScanInfo().insertDrugCodeToXmlList(codes);
    }
}
