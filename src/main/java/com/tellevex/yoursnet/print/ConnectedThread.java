package com.tellevex.yoursnet.print;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Sends PrintData to a Bluetooth printer over RFCOMM (the serial port profile), then closes the
 * connection. The outcome goes to the handler as MESSAGE_SENT or MESSAGE_FAILED, the latter with
 * the error text as obj.
 */
public class ConnectedThread extends Thread {

    /**
     * The receipt to print; set before BluetoothChatActivity starts.
     */
    public static String PrintData = "";

    static final int MESSAGE_SENT = 1;
    static final int MESSAGE_FAILED = 2;
    private static final UUID SERIAL_PORT_PROFILE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    final BluetoothSocket mmSocket;
    private final Handler mHandler;

    ConnectedThread(BluetoothDevice device, Handler handler) throws IOException {
        mmSocket = device.createRfcommSocketToServiceRecord(SERIAL_PORT_PROFILE);
        mHandler = handler;
    }

    @Override
    public void run() {
        try {
            mmSocket.connect();
            OutputStream outputStream = mmSocket.getOutputStream();
            outputStream.write(PrintData.getBytes("UTF-8"));
            outputStream.flush();
            mHandler.obtainMessage(MESSAGE_SENT).sendToTarget();
        } catch (IOException e) {
            mHandler.obtainMessage(MESSAGE_FAILED, e.getMessage()).sendToTarget();
        } finally {
            try {
                mmSocket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
