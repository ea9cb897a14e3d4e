// Stand-in for the TSC Bluetooth label printer SDK (outside SDK, not served): opens no port; each call is kept in sent.
package com.example.tscdll;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TSCActivity {
    /** What was sent from the last openport to its closeport, one entry per call ("name arg,arg,..."). */
    public static volatile List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    private void send(String name, Object... args) {
        StringBuilder line = new StringBuilder(name);
        for (int i = 0; i < args.length; i++) {
            line.append(i == 0 ? " " : ",").append(args[i]);
        }
        sent.add(line.toString());
    }

    /**
     * Unlike the TSC SDK, no Bluetooth link is opened; this only starts a fresh sent list.
     */
    public void openport(String address) {
        sent = Collections.synchronizedList(new ArrayList<String>());
        send("openport", address);
    }

    public void setup(int width, int height, int speed, int density, int sensor, int gap, int offset) {
        send("setup", width, height, speed, density, sensor, gap, offset);
    }

    public void clearbuffer() {
        send("clearbuffer");
    }

    public void bar(String x, String y, String width, String height) {
        send("bar", x, y, width, height);
    }

    public void sendcommandGB2312(String command) {
        send("sendcommandGB2312", command);
    }

    public void barcode(int x, int y, String type, int height, int readable, int rotation, int narrow, int wide, String content) {
        send("barcode", x, y, type, height, readable, rotation, narrow, wide, content);
    }

    public void printerfont(int x, int y, String font, int rotation, int xMultiplication, int yMultiplication, String content) {
        send("printerfont", x, y, font, rotation, xMultiplication, yMultiplication, content);
    }

    public void printlabel(int sets, int copies) {
        send("printlabel", sets, copies);
    }

    public void closeport(int timeoutMs) {
        send("closeport", timeoutMs);
    }
}
