/*
 * On start it checks the Bluetooth permission, lists the already-paired devices and waits for a
 * tap. Tapping a device starts a ConnectedThread that connects and writes the receipt text in the
 * background. The thread reports back through the main-looper handler, which turns the result into
 * the status line. The device list and the ListView rows share one index, so a tapped position
 * picks the same device it shows.
 */
package com.tellevex.yoursnet.print;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevex.yoursnet.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Print screen: lists the paired Bluetooth devices and sends ConnectedThread.PrintData to the one
 * picked, showing how it went.
 */
public class BluetoothChatActivity extends Activity {

    /**
     * Request code used only to recognise this activity's own permission reply in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_BLUETOOTH_CONNECT = 1002;

    TextView tv_status;
    ListView lv_devices;
    private final List<BluetoothDevice> devices = new ArrayList<>();
    /**
     * Set in print so the handler can name the printer once the background thread reports success.
     */
    private String deviceName = "";
    ConnectedThread connectedThread;

    /**
     * Bound to the main looper so that messages sent from ConnectedThread's own thread update the
     * views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == ConnectedThread.MESSAGE_SENT) {
                tv_status.setText(getString(R.string.receipt_sent, deviceName));
            } else {
                // Any message other than MESSAGE_SENT is treated as a failure, with obj carrying
                // the error text.
                tv_status.setText(getString(R.string.print_failed, msg.obj));
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_chat);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.print));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_status = findViewById(R.id.tv_status);
        lv_devices = findViewById(R.id.lv_devices);
        lv_devices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                print(devices.get(position));
            }
        });
        // BLUETOOTH_CONNECT is a runtime permission only from API 31; below that, listing proceeds
        // at once.
        if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, REQUEST_BLUETOOTH_CONNECT);
        } else {
            listPairedDevices();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_BLUETOOTH_CONNECT) {
            // grantResults is empty when the request was cancelled, which falls into the
            // not-granted branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                listPairedDevices();
            } else {
                tv_status.setText(R.string.bluetooth_permission);
            }
        }
    }

    private void listPairedDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            tv_status.setText(R.string.bluetooth_off);
            return;
        }
        // The rows are built from this list in the same order, so a position in the ListView
        // equals the index here.
        devices.addAll(adapter.getBondedDevices());
        if (devices.isEmpty()) {
            tv_status.setText(R.string.no_paired_printer);
            return;
        }
        List<String> names = new ArrayList<>();
        for (BluetoothDevice device : devices) {
            names.add(device.getName() + "\n" + device.getAddress());
        }
        lv_devices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        tv_status.setText(R.string.select_printer);
    }

    private void print(BluetoothDevice device) {
        deviceName = device.getName();
        tv_status.setText(getString(R.string.connecting_to, deviceName));
        try {
            connectedThread = new ConnectedThread(device, handler);
            connectedThread.start();
        } catch (IOException e) {
            tv_status.setText(getString(R.string.print_failed, e.getMessage()));
        }
    }
}
