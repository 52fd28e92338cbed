// Stand-in for the cable operator's backend (https://backend.example/agentMobile), which can't be had here.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the cable operator's backend (https://backend.example/agentMobile), which can't be
 * had here. It answers the app's JSON POSTs on 127.0.0.1 from an in-memory store seeded from
 * stubs/seed.json, whose dates are day offsets from the day it starts. Payments change balances and
 * feed the collections and receipts, pack updates change a box's services, profile edits and
 * complaints are kept. Replies use the keys the app reads; success is key 0 (the string "0" for
 * /agentLogin), anything else carries an info text and a msg.
 *
 * It speaks https as backend.example, with a key and certificate that keytool makes for each run,
 * behind an https proxy on PORT: the app reaches it with https.proxyHost 127.0.0.1 and
 * https.proxyPort PORT, and trusts it through sslContext().
 *
 * Run alone: java -cp target/test-classes:gson.jar backend.BackendStub PORT
 */
public class BackendStub {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static SSLContext sslContext;

    private final HttpsServer server;
    private final ServerSocket proxy;
    private final LocalDate today = LocalDate.now();
    private final JsonArray agents;
    private final Map<String, JsonObject> packs = new LinkedHashMap<>();
    private final Map<String, JsonObject> customers = new LinkedHashMap<>();
    private final Map<String, JsonObject> boxes = new LinkedHashMap<>();
    private final Map<String, JsonObject> invoices = new LinkedHashMap<>();
    private final List<JsonObject> payments = new ArrayList<>();
    private final List<JsonObject> complaints = new ArrayList<>();
    private final double lateFee;
    private final double taxPercent;
    private int nextPaymentId = 1001;
    private int nextServiceId = 1;

    public BackendStub(int port) throws IOException {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                BackendStub.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        agents = seed.getAsJsonArray("agents");
        lateFee = seed.get("lateFee").getAsDouble();
        taxPercent = seed.get("taxPercent").getAsDouble();
        for (JsonElement e : seed.getAsJsonArray("packs")) {
            packs.put(str(e.getAsJsonObject(), "pack_id"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("customers")) {
            JsonObject customer = e.getAsJsonObject();
            customer.addProperty("joinDate", day(customer.get("joinDate").getAsInt()));
            customers.put(str(customer, "customerId"), customer);
        }
        for (JsonElement e : seed.getAsJsonArray("boxes")) {
            JsonObject box = e.getAsJsonObject();
            box.addProperty("expiry", day(box.get("expiry").getAsInt()));
            JsonArray services = new JsonArray();
            for (JsonElement packId : box.getAsJsonArray("packs")) {
                services.add(service(str(box, "boxId"), packId.getAsString()));
            }
            box.add("services", services);
            boxes.put(str(box, "boxId"), box);
        }
        for (JsonElement e : seed.getAsJsonArray("invoices")) {
            JsonObject invoice = e.getAsJsonObject();
            invoice.addProperty("invoiceDate", day(invoice.get("invoiceDate").getAsInt()));
            invoice.addProperty("dueDate", day(invoice.get("dueDate").getAsInt()));
            invoice.addProperty("netamount", money(num(invoice, "amount") + num(invoice, "pending") + num(invoice, "extra")));
            invoice.addProperty("paid", "0");
            invoice.addProperty("discount", "0");
            invoice.addProperty("lateFeeCharged", "0");
            invoices.put(str(invoice, "invoiceId"), invoice);
        }
        String firstAgent = str(agents.get(0).getAsJsonObject(), "userId");
        for (JsonElement e : seed.getAsJsonArray("payments")) {
            JsonObject p = e.getAsJsonObject();
            LocalDateTime at = today.minusDays(p.get("daysAgo").getAsInt()).atTime(10, 30);
            if (str(p, "kind").equals("recharge")) {
                JsonObject box = boxes.get(str(p, "boxId"));
                rechargeRecord(box, firstAgent, num(p, "pAmount"), num(p, "discount"), str(p, "pMode"), at);
            } else {
                invoicePayment(invoices.get(str(p, "invoiceId")), firstAgent, num(p, "pAmount"), num(p, "discount"), 0, str(p, "pMode"), at);
            }
        }
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", this::handle);
        server.start();
        proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accepting = new Thread(this::acceptTunnels);
        accepting.setDaemon(true);
        accepting.start();
    }

    /**
     * Keys and trust for backend.example: a self-signed certificate that keytool makes once per
     * run, which the stand-in serves and its clients trust.
     */
    public static synchronized SSLContext sslContext() throws IOException {
        if (sslContext == null) {
            Path dir = Files.createTempDirectory("backend");
            File store = dir.resolve("backend.p12").toFile();
            char[] password = "backend".toCharArray();
            try {
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-alias", "backend", "-keyalg", "EC", "-groupname", "secp256r1", "-validity", "30",
                        "-dname", "CN=backend.example", "-ext", "SAN=dns:backend.example", "-storetype", "PKCS12",
                        "-keystore", store.getPath(), "-storepass", "backend", "-keypass", "backend")
                        .redirectErrorStream(true).start();
                keytool.getInputStream().readAllBytes();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool could not make the certificate");
                }
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(store)) {
                    keys.load(in, password);
                }
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(keys, password);
                TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagers.init(keys);
                sslContext = SSLContext.getInstance("TLS");
                sslContext.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            } catch (GeneralSecurityException | InterruptedException e) {
                throw new IOException(e);
            } finally {
                store.delete();
                dir.toFile().delete();
            }
        }
        return sslContext;
    }

    public int port() {
        return proxy.getLocalPort();
    }

    public void stop() {
        try {
            proxy.close();
        } catch (IOException ignored) {
            // already closed
        }
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = new BackendStub(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("Backend stand-in on 127.0.0.1:" + stub.port());
    }

    // ---- https proxy: a CONNECT opens a tunnel to the https server, whatever host it names

    private void acceptTunnels() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                Thread tunnel = new Thread(() -> tunnel(client));
                tunnel.setDaemon(true);
                tunnel.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try (Socket app = client; Socket https = new Socket("127.0.0.1", server.getAddress().getPort())) {
            InputStream fromApp = app.getInputStream();
            // The request line and headers end with an empty line; read byte by byte so that no
            // TLS byte after them is taken.
            StringBuilder head = new StringBuilder();
            int b;
            while (head.indexOf("\r\n\r\n") < 0 && (b = fromApp.read()) >= 0) {
                head.append((char) b);
            }
            if (!head.toString().startsWith("CONNECT ")) {
                app.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            app.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread upstream = new Thread(() -> copy(fromApp, https));
            upstream.setDaemon(true);
            upstream.start();
            copy(https.getInputStream(), app);
        } catch (IOException ignored) {
            // the app or the server closed the tunnel
        }
    }

    private static void copy(InputStream from, Socket to) {
        try {
            from.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
            // the other side closed
        }
    }

    // ---- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/agentMobile", "");
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (exchange.getRequestMethod().equals("GET") && path.startsWith("/receipt/")) {
            JsonObject payment;
            synchronized (this) {
                payment = payment(path.substring("/receipt/".length()));
            }
            body = (payment == null ? "No such receipt" : receiptText(payment)).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
            status = payment == null ? 404 : 200;
        } else {
            JsonObject request;
            try {
                request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                request = new JsonObject();
            }
            JsonObject reply;
            synchronized (this) {
                reply = answer(path, request);
            }
            body = reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public JsonObject answer(String path, JsonObject request) {
        if (path.equals("/agentLogin")) {
            return login(request);
        }
        JsonObject agent = agent(request);
        if (agent == null) {
            return failure("Unknown agent. Please log in again");
        }
        String userId = str(agent, "userId");
        switch (path) {
            case "/agentHome":
                return home(userId, str(request, "fDate"), str(request, "tDate"));
            case "/agentCableRecharge":
                return collections(userId, "recharge", str(request, "fdate"), str(request, "tdate"), "payments");
            case "/agentCablePayments":
                return collections(userId, "invoice", str(request, "fdate"), str(request, "tdate"), "result");
            case "/rechargeList":
                return rechargeList();
            case "/invoiceList":
                return invoiceList();
            case "/custServices":
                return customerServices(str(request, "customerId"));
            case "/recharge":
                return rechargeDetails(str(request, "boxId"));
            case "/rechargePayment":
            case "/rechargePay":
                return rechargePay(path, request, userId);
            case "/invoiceDetails":
                return invoiceDetails(str(request, "invoiceId"));
            case "/invoicePay":
            case "/agentInvoicePay":
                return invoicePay(path, request, userId);
            case "/stbServiceModify":
                return serviceModify(str(request, "boxId"));
            case "/stbServiceUpdate":
                return serviceUpdate(str(request, "boxId"), str(request, "packs"));
            case "/customerProfile":
                return profile(str(request, "customerId"));
            case "/updateCusProfile":
                return updateProfile(request);
            case "/addComplain":
                return complain(request, userId);
            case "/boxRechargeAccount":
                return boxReceipts(str(request, "boxId"));
            default:
                return failure("Unknown request " + path);
        }
    }

    // ---- login and agent

    private JsonObject login(JsonObject request) {
        for (JsonElement e : agents) {
            JsonObject agent = e.getAsJsonObject();
            if (str(agent, "uid").equals(str(request, "uid")) && str(agent, "password").equals(str(request, "password"))) {
                JsonObject data = new JsonObject();
                for (String key : new String[]{"aDB", "networkId", "userId", "network"}) {
                    data.addProperty(key, str(agent, key));
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("key", "0");
                reply.addProperty("msg", "Welcome " + str(agent, "name"));
                reply.add("data", data);
                return reply;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("key", "1");
        reply.addProperty("msg", "Invalid user name or password");
        return reply;
    }

    private JsonObject agent(JsonObject request) {
        for (JsonElement e : agents) {
            JsonObject agent = e.getAsJsonObject();
            if (str(agent, "userId").equals(str(request, "userId")) && str(agent, "aDB").equals(str(request, "aDB"))) {
                return agent;
            }
        }
        return null;
    }

    // ---- dashboard and collections

    private JsonObject home(String userId, String from, String to) {
        JsonObject reply = success(null);
        reply.add("prepaid", totals(userId, "recharge", from, to));
        reply.add("postpaid", totals(userId, "invoice", from, to));
        return reply;
    }

    private JsonObject totals(String userId, String kind, String from, String to) {
        int count = 0;
        double collection = 0;
        for (JsonObject p : paymentsOf(userId, kind, from, to)) {
            count++;
            collection += num(p, "paidAmt");
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("count", String.valueOf(count));
        totals.addProperty("collection", money(collection));
        return totals;
    }

    private List<JsonObject> paymentsOf(String userId, String kind, String from, String to) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : payments) {
            String date = str(p, "paidDate").substring(0, 10);
            if (str(p, "userId").equals(userId) && str(p, "kind").equals(kind)
                    && date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                found.add(p);
            }
        }
        return found;
    }

    private JsonObject collections(String userId, String kind, String from, String to, String listKey) {
        JsonArray rows = new JsonArray();
        for (JsonObject p : paymentsOf(userId, kind, from, to)) {
            JsonObject customer = customers.get(str(p, "customerId"));
            JsonObject row = new JsonObject();
            row.addProperty("paidDate", str(p, "paidDate"));
            row.addProperty("balance", str(p, "balance"));
            row.addProperty("mobileNo", str(customer, "mobileNo"));
            row.addProperty("name", str(customer, "firstName") + " " + str(customer, "lastName"));
            row.addProperty("fKey", address(customer));
            if (kind.equals("recharge")) {
                JsonObject box = boxes.get(str(p, "boxId"));
                row.addProperty("rechAmt", str(p, "rechAmt"));
                row.addProperty("pay_id", str(p, "pay_id"));
                row.addProperty("paidAmt", str(p, "paidAmt"));
                row.addProperty("boxId", str(box, "boxId"));
                row.addProperty("accountNo", str(customer, "account"));
                row.addProperty("stbId", str(box, "stbId"));
                row.addProperty("vcId", str(box, "vcId"));
            } else {
                row.addProperty("invoice_id", str(p, "invoiceId"));
                row.addProperty("paid", str(p, "paidAmt"));
                row.addProperty("customerAccount", str(customer, "account"));
            }
            rows.add(row);
        }
        JsonObject reply = success(null);
        reply.add(listKey, rows);
        return reply;
    }

    // ---- prepaid boxes

    private JsonObject rechargeList() {
        JsonArray rows = new JsonArray();
        for (JsonObject box : boxes.values()) {
            JsonObject customer = customers.get(str(box, "customerId"));
            JsonObject row = new JsonObject();
            row.addProperty("boxId", str(box, "boxId"));
            row.addProperty("stbId", str(box, "stbId"));
            row.addProperty("vcId", str(box, "vcId"));
            row.addProperty("recDate", str(box, "expiry"));
            row.addProperty("days", String.valueOf(daysLeft(box)));
            row.addProperty("fName", str(customer, "firstName") + " " + str(customer, "lastName"));
            row.addProperty("mobile", str(customer, "mobileNo"));
            row.addProperty("recAmt", packPrice(box));
            row.addProperty("preBal", num(box, "preBal"));
            row.addProperty("customerId", str(customer, "customerId"));
            row.addProperty("cusAccount", str(customer, "account"));
            row.addProperty("msoAc", str(box, "msoAc"));
            row.addProperty("fKey", address(customer));
            row.addProperty("account", str(customer, "account"));
            rows.add(row);
        }
        JsonObject reply = success(null);
        reply.add("boxes", rows);
        return reply;
    }

    private long daysLeft(JsonObject box) {
        return ChronoUnit.DAYS.between(today, LocalDate.parse(str(box, "expiry")));
    }

    private double packPrice(JsonObject box) {
        double price = 0;
        for (JsonElement s : box.getAsJsonArray("services")) {
            price += num(packs.get(str(s.getAsJsonObject(), "pack_id")), "showPrice");
        }
        return price;
    }

    private String packageNames(JsonObject box) {
        List<String> names = new ArrayList<>();
        for (JsonElement s : box.getAsJsonArray("services")) {
            names.add(str(s.getAsJsonObject(), "package"));
        }
        return String.join(", ", names);
    }

    /**
     * The amounts of the next recharge: packs, tax on them, extra charges and the balance owed.
     */
    private JsonObject details(JsonObject box) {
        double price = packPrice(box);
        double tax = round(price * taxPercent / 100);
        double extra = 0;
        for (JsonElement c : box.getAsJsonArray("extraCharges")) {
            extra += num(c.getAsJsonObject(), "charge");
        }
        JsonObject details = new JsonObject();
        details.addProperty("package", packageNames(box));
        details.addProperty("showPrice", money(price));
        details.addProperty("tax", tax);
        details.addProperty("sub", round(price + tax));
        details.addProperty("preBal", money(num(box, "preBal")));
        details.add("extraCharges", box.getAsJsonArray("extraCharges"));
        details.addProperty("extraAmt", extra);
        details.addProperty("payAmt", round(price + tax + extra + num(box, "preBal")));
        return details;
    }

    private JsonObject rechargeDetails(String boxId) {
        JsonObject box = boxes.get(boxId);
        if (box == null) {
            return failure("No such box");
        }
        JsonObject reply = success(null);
        reply.add("details", details(box));
        return reply;
    }

    private JsonObject rechargePay(String path, JsonObject request, String userId) {
        JsonObject box = boxes.get(str(request, "boxId"));
        if (box == null) {
            return failure("No such box");
        }
        JsonObject invalid = invalidPayment(request);
        if (invalid != null) {
            return invalid;
        }
        double discount = num(request, "discount");
        JsonObject payment = rechargeRecord(box, userId, num(request, "pAmount"), discount, str(request, "pMode"), LocalDateTime.now());
        payment.addProperty("remark", str(request, "remark"));
        box.addProperty("preBal", num(payment, "balance"));
        LocalDate expiry = LocalDate.parse(str(box, "expiry"));
        box.addProperty("expiry", (expiry.isBefore(today) ? today : expiry).plusDays(30).format(DAY));
        payment.addProperty("expiry", str(box, "expiry"));
        JsonObject reply = success("Recharge successful. Receipt no. " + str(payment, "pay_id"));
        if (path.equals("/rechargePayment")) {
            JsonObject receipt = new JsonObject();
            for (String key : new String[]{"pending", "netAmt", "paidDate", "paidAmt", "balance", "expiry", "remark"}) {
                receipt.addProperty(key, str(payment, key));
            }
            receipt.addProperty("rechId", str(payment, "pay_id"));
            receipt.addProperty("customer_id", str(box, "customerId"));
            receipt.addProperty("rechAmt", str(payment, "rechAmt"));
            receipt.addProperty("tax", str(payment, "tax"));
            receipt.addProperty("discount", money(discount));
            receipt.addProperty("payMode", str(request, "pMode"));
            receipt.addProperty("payDisc", money(discount));
            receipt.addProperty("emp_id", userId);
            receipt.addProperty("addedBy", agentName(userId));
            receipt.addProperty("addedDate", str(payment, "paidDate"));
            receipt.addProperty("account", str(customers.get(str(box, "customerId")), "account"));
            receipt.addProperty("status", "1");
            reply.add("payment", receipt);
        }
        return reply;
    }

    /**
     * Why a payment request can't be taken (no amount, or a cheque without its number); null when
     * it can.
     */
    private static JsonObject invalidPayment(JsonObject request) {
        if (num(request, "pAmount") <= 0) {
            return failure("Enter a valid amount");
        }
        if (str(request, "pMode").equals("6") && str(request, "cNum").isEmpty()) {
            return failure("Cheque number is required");
        }
        return null;
    }

    /**
     * Records a payment towards a box's next recharge, priced as details() prices it.
     */
    private JsonObject rechargeRecord(JsonObject box, String userId, double paid, double discount, String mode,
                                      LocalDateTime at) {
        JsonObject details = details(box);
        double payable = details.get("payAmt").getAsDouble();
        JsonObject payment = new JsonObject();
        payment.addProperty("kind", "recharge");
        payment.addProperty("pay_id", String.valueOf(nextPaymentId++));
        payment.addProperty("userId", userId);
        payment.addProperty("boxId", str(box, "boxId"));
        payment.addProperty("customerId", str(box, "customerId"));
        payment.addProperty("rechAmt", str(details, "showPrice"));
        payment.addProperty("tax", money(details.get("tax").getAsDouble()));
        payment.addProperty("pending", money(num(box, "preBal")));
        payment.addProperty("netAmt", money(payable));
        payment.addProperty("paidAmt", money(paid));
        payment.addProperty("discount", money(discount));
        payment.addProperty("balance", money(round(payable - paid - discount)));
        payment.addProperty("pMode", mode);
        payment.addProperty("paidDate", at.format(TIME));
        payment.addProperty("link", "https://backend.example/agentMobile/receipt/" + str(payment, "pay_id"));
        payments.add(payment);
        return payment;
    }

    private JsonObject boxReceipts(String boxId) {
        if (!boxes.containsKey(boxId)) {
            return failure("No such box");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject p : payments) {
            if (str(p, "kind").equals("recharge") && str(p, "boxId").equals(boxId)) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"rechAmt", "pay_id", "paidDate", "paidAmt", "balance", "boxId", "link", "tax", "discount", "pending", "netAmt"}) {
                    row.addProperty(key, str(p, key));
                }
                rows.add(row);
            }
        }
        JsonObject reply = success(null);
        reply.add("payments", rows);
        return reply;
    }

    private JsonObject payment(String payId) {
        for (JsonObject p : payments) {
            if (str(p, "pay_id").equals(payId)) {
                return p;
            }
        }
        return null;
    }

    private String receiptText(JsonObject p) {
        return "Payment Receipt\nReceipt No: " + str(p, "pay_id") + "\nBox: " + str(p, "boxId")
                + "\nDate: " + str(p, "paidDate") + "\nRecharge amount: " + str(p, "rechAmt")
                + "\nPaid: " + str(p, "paidAmt") + "\nBalance: " + str(p, "balance") + "\n";
    }

    // ---- packs

    private JsonObject serviceModify(String boxId) {
        JsonObject box = boxes.get(boxId);
        if (box == null) {
            return failure("No such box");
        }
        JsonArray packList = new JsonArray();
        for (JsonObject pack : packs.values()) {
            packList.add(pack.deepCopy());
        }
        JsonObject reply = success(null);
        reply.add("packs", packList);
        reply.add("services", box.getAsJsonArray("services").deepCopy());
        return reply;
    }

    /**
     * packs is a JSON array of one-key objects, pack id to either the pack id of a service the box
     * has (kept) or "0-category" (added). Services not named are dropped.
     */
    private JsonObject serviceUpdate(String boxId, String packsParam) {
        JsonObject box = boxes.get(boxId);
        if (box == null) {
            return failure("No such box");
        }
        JsonArray selection;
        try {
            selection = JsonParser.parseString(packsParam).getAsJsonArray();
        } catch (RuntimeException e) {
            return failure("Invalid pack selection");
        }
        JsonArray services = new JsonArray();
        for (JsonElement e : selection) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                String packId = entry.getKey();
                String value = entry.getValue().getAsString();
                JsonObject existing = null;
                for (JsonElement s : box.getAsJsonArray("services")) {
                    if (str(s.getAsJsonObject(), "pack_id").equals(value)) {
                        existing = s.getAsJsonObject();
                    }
                }
                if (existing != null) {
                    services.add(existing);
                } else if (value.startsWith("0-") && packs.containsKey(packId)) {
                    services.add(service(boxId, packId));
                } else {
                    return failure("Unknown pack " + packId);
                }
            }
        }
        if (services.size() == 0) {
            return failure("Select at least one pack");
        }
        box.add("services", services);
        return success("Packs updated. New monthly price " + money(packPrice(box)));
    }

    private JsonObject service(String boxId, String packId) {
        JsonObject service = new JsonObject();
        service.addProperty("service_id", String.valueOf(nextServiceId++));
        service.addProperty("pack_id", packId);
        service.addProperty("box_id", boxId);
        service.addProperty("package", str(packs.get(packId), "package"));
        return service;
    }

    // ---- postpaid invoices

    private double invoiceBalance(JsonObject invoice) {
        return round(num(invoice, "netamount") + num(invoice, "lateFeeCharged") - num(invoice, "paid") - num(invoice, "discount"));
    }

    private JsonObject invoiceList() {
        JsonArray rows = new JsonArray();
        for (JsonObject invoice : invoices.values()) {
            if (invoiceBalance(invoice) <= 0) {
                continue;
            }
            JsonObject customer = customers.get(str(invoice, "customerId"));
            JsonObject row = new JsonObject();
            row.addProperty("invoiceId", str(invoice, "invoiceId"));
            row.addProperty("networkId", str(agents.get(0).getAsJsonObject(), "networkId"));
            for (String key : new String[]{"customerId", "firstName", "lastName", "mobileNo"}) {
                row.addProperty(key, str(customer, key));
            }
            row.addProperty("customerAccount", str(customer, "account"));
            row.addProperty("address", address(customer));
            row.addProperty("invoiceDate", str(invoice, "invoiceDate"));
            row.addProperty("netamount", str(invoice, "netamount"));
            row.addProperty("balanceAmount", money(invoiceBalance(invoice)));
            rows.add(row);
        }
        JsonObject reply = success(null);
        reply.add("result", rows);
        return reply;
    }

    private JsonObject invoiceDetails(String invoiceId) {
        JsonObject invoice = invoices.get(invoiceId);
        if (invoice == null) {
            return failure("No such invoice");
        }
        boolean overdue = LocalDate.parse(str(invoice, "dueDate")).isBefore(today) && num(invoice, "lateFeeCharged") == 0;
        JsonObject result = new JsonObject();
        result.addProperty("amount", str(invoice, "amount"));
        result.addProperty("pending", str(invoice, "pending"));
        result.addProperty("extra", str(invoice, "extra"));
        result.addProperty("netamount", money(invoiceBalance(invoice)));
        result.addProperty("lateFee", overdue ? money(lateFee) : "0");
        JsonObject reply = success("");
        reply.add("result", result);
        return reply;
    }

    private JsonObject invoicePay(String path, JsonObject request, String userId) {
        JsonObject invoice = invoices.get(str(request, "invoiceId"));
        if (invoice == null) {
            return failure("No such invoice");
        }
        JsonObject invalid = invalidPayment(request);
        if (invalid != null) {
            return invalid;
        }
        JsonObject payment = invoicePayment(invoice, userId, num(request, "pAmount"), num(request, "discount"), num(request, "lFee"),
                str(request, "pMode"), LocalDateTime.now());
        JsonObject reply = success("Payment received. Balance " + str(payment, "balance"));
        if (path.equals("/invoicePay")) {
            JsonObject result = new JsonObject();
            result.addProperty("invoiceId", str(invoice, "invoiceId"));
            result.addProperty("netamount", str(payment, "netAmt"));
            result.addProperty("paidAmount", str(payment, "paidAmt"));
            result.addProperty("balanceAmount", str(payment, "balance"));
            reply.add("paid", result);
        }
        return reply;
    }

    private JsonObject invoicePayment(JsonObject invoice, String userId, double paid, double discount, double fee,
                                      String mode, LocalDateTime at) {
        invoice.addProperty("lateFeeCharged", money(num(invoice, "lateFeeCharged") + fee));
        double payable = invoiceBalance(invoice);
        invoice.addProperty("paid", money(num(invoice, "paid") + paid));
        invoice.addProperty("discount", money(num(invoice, "discount") + discount));
        JsonObject payment = new JsonObject();
        payment.addProperty("kind", "invoice");
        payment.addProperty("pay_id", String.valueOf(nextPaymentId++));
        payment.addProperty("userId", userId);
        payment.addProperty("invoiceId", str(invoice, "invoiceId"));
        payment.addProperty("customerId", str(invoice, "customerId"));
        payment.addProperty("netAmt", money(payable));
        payment.addProperty("paidAmt", money(paid));
        payment.addProperty("balance", money(invoiceBalance(invoice)));
        payment.addProperty("pMode", mode);
        payment.addProperty("paidDate", at.format(TIME));
        payments.add(payment);
        return payment;
    }

    // ---- customers

    private JsonObject customerServices(String customerId) {
        JsonObject customer = customers.get(customerId);
        if (customer == null) {
            return failure("No such customer");
        }
        JsonArray boxRows = new JsonArray();
        for (JsonObject box : boxes.values()) {
            if (str(box, "customerId").equals(customerId)) {
                JsonObject row = new JsonObject();
                row.addProperty("box_id", str(box, "boxId"));
                row.addProperty("customerId", customerId);
                row.addProperty("stbId", str(box, "stbId"));
                row.addProperty("package", packageNames(box));
                row.addProperty("packAmt", money(details(box).get("payAmt").getAsDouble()));
                row.addProperty("enddate", str(box, "expiry"));
                row.addProperty("days", daysLeft(box) + " days");
                boxRows.add(row);
            }
        }
        JsonArray invoiceRows = new JsonArray();
        for (JsonObject invoice : invoices.values()) {
            if (str(invoice, "customerId").equals(customerId)) {
                JsonObject row = new JsonObject();
                row.addProperty("ServiceInvoiceData_id", str(invoice, "invoiceId"));
                row.addProperty("ServiceInvoiceDataType", "Monthly");
                row.addProperty("ServiceInvoiceDataDate", str(invoice, "invoiceDate"));
                row.addProperty("dueDate", str(invoice, "dueDate"));
                row.addProperty("netamount", str(invoice, "netamount"));
                row.addProperty("paidAmount", str(invoice, "paid"));
                row.addProperty("balance", money(invoiceBalance(invoice)));
                row.addProperty("customer_id", customerId);
                row.addProperty("customerAccount", str(customer, "account"));
                for (String key : new String[]{"canid", "companyName", "firstName", "lastName", "mobileNo"}) {
                    row.addProperty(key, str(customer, key));
                }
                invoiceRows.add(row);
            }
        }
        JsonObject reply = success("");
        reply.add("boxes", boxRows);
        reply.add("invoices", invoiceRows);
        return reply;
    }

    private static final String[] PROFILE_KEYS = {"companyName", "firstName", "lastName", "dateofBirth", "gender",
            "emailID", "mobileNo", "landlineNo", "wings", "roomNo", "floor", "buildingName", "societyName", "landmark",
            "pincode", "property", "resident", "panNo", "gstNo", "website", "state", "city", "area", "subarea", "lane", "joinDate"};

    private JsonObject profile(String customerId) {
        JsonObject customer = customers.get(customerId);
        if (customer == null) {
            return failure("No such customer");
        }
        JsonObject reply = success(null);
        for (String key : PROFILE_KEYS) {
            reply.addProperty(key, str(customer, key));
        }
        return reply;
    }

    private JsonObject updateProfile(JsonObject request) {
        JsonObject customer = customers.get(str(request, "customer_id"));
        if (customer == null) {
            return failure("No such customer");
        }
        if (str(request, "firstName").isEmpty() || str(request, "mobileNo").isEmpty()) {
            return failure("Name and mobile number are required");
        }
        for (String key : PROFILE_KEYS) {
            if (request.has(key)) {
                customer.addProperty(key, str(request, key));
            }
        }
        return success("Profile updated");
    }

    private JsonObject complain(JsonObject request, String userId) {
        if (!customers.containsKey(str(request, "customerId"))) {
            return failure("No such customer");
        }
        JsonObject complaint = new JsonObject();
        complaint.addProperty("ticket", String.valueOf(complaints.size() + 1));
        complaint.addProperty("customerId", str(request, "customerId"));
        complaint.addProperty("userId", userId);
        complaint.addProperty("sub", str(request, "sub"));
        complaint.addProperty("des", str(request, "des"));
        complaints.add(complaint);
        return success("Complaint registered. Ticket no. " + str(complaint, "ticket"));
    }

    /**
     * The complaints filed so far, as JSON.
     */
    public synchronized String complaints() {
        return new Gson().toJson(complaints);
    }

    // ---- helpers

    private String agentName(String userId) {
        for (JsonElement e : agents) {
            if (str(e.getAsJsonObject(), "userId").equals(userId)) {
                return str(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private String address(JsonObject customer) {
        List<String> parts = new ArrayList<>();
        for (String key : new String[]{"wings", "roomNo", "buildingName", "societyName", "area", "city"}) {
            if (!str(customer, key).isEmpty()) {
                parts.add(str(customer, key));
            }
        }
        return String.join(", ", parts);
    }

    private String day(int offset) {
        return today.plusDays(offset).format(DAY);
    }

    private static JsonObject success(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("key", 0);
        if (msg != null) {
            reply.addProperty("msg", msg);
        }
        return reply;
    }

    private static JsonObject failure(String info) {
        JsonObject reply = new JsonObject();
        reply.addProperty("key", 1);
        reply.addProperty("info", info);
        reply.addProperty("msg", info);
        return reply;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double num(JsonObject object, String key) {
        try {
            return Double.parseDouble(str(object, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /**
     * Whole amounts without decimals ("350"), others with two ("412.50").
     */
    private static String money(double value) {
        double rounded = round(value);
        return rounded == Math.rint(rounded) ? String.valueOf((long) rounded) : String.format(Locale.ROOT, "%.2f", rounded);
    }
}
