/*
 * STAND-IN MAIL SERVERS, not part of the app: a plain stand-in for the SMTP servers that
 * ForeverService mails crash reports to (smtp.126.com and aspmx.l.google.com, port 25). The test
 * JVM sends every plain socket to a SOCKS proxy on 127.0.0.1 (the pom's socksProxyPort, from the
 * property standin.socks.port); this stand-in answers there: it takes the SOCKS 5 connect that
 * the JDK sends with the unresolved server name and port, and then speaks SMTP itself as that
 * server: greeting, EHLO, AUTH LOGIN (it knows no accounts, so any password does), MAIL FROM,
 * RCPT TO, DATA, QUIT. It keeps each mail it receives (server, login, sender, recipients,
 * subject, body) until it is stopped, and delivers nothing further.
 */
package com.renrelio.Timebox.host;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import javax.mail.BodyPart;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

public class StandInMailServer {

    /** One mail as a server received it. */
    public static class Mail {
        /** The server the app connected to, "name:port". */
        public String server;
        public String login;
        public String sender;
        public final List<String> recipients = new ArrayList<>();
        public String subject;
        /** The text of every text part, one after another. */
        public String body = "";
    }

    private final ServerSocket socket;
    private final List<Mail> mails = new ArrayList<>();

    private StandInMailServer() throws IOException {
        socket = new ServerSocket(Integer.getInteger("socksProxyPort"), 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!socket.isClosed()) {
                    try {
                        final Socket client = socket.accept();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(client);
                            }
                        }, "StandInMailServer").start();
                    } catch (IOException closed) {
                        return;
                    }
                }
            }
        }, "StandInMailServer");
        accept.setDaemon(true);
        accept.start();
    }

    /** Listens on the JVM's SOCKS proxy port until stopped. */
    public static StandInMailServer start() throws IOException {
        return new StandInMailServer();
    }

    public void stop() throws IOException {
        socket.close();
    }

    /** Waits up to ms for the count-th mail and gives the mails received so far. */
    public synchronized List<Mail> await(int count, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (mails.size() < count && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return new ArrayList<>(mails);
    }

    private synchronized void keep(Mail mail) {
        mails.add(mail);
        notifyAll();
    }

    private void serve(Socket client) {
        try {
            client.setSoTimeout(20000);
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            String server = socks(in, out);
            if (server != null) {
                smtp(server, new BufferedReader(new InputStreamReader(in, StandardCharsets.ISO_8859_1)),
                        new OutputStreamWriter(out, StandardCharsets.ISO_8859_1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** SOCKS 5 without authentication, CONNECT only; gives "name:port" of the server asked for. */
    private static String socks(DataInputStream in, OutputStream out) throws IOException {
        if (in.readUnsignedByte() != 5) {
            return null;
        }
        in.readFully(new byte[in.readUnsignedByte()]);
        // This stub always picks method 0 (no authentication) whatever methods the client offered,
        // unlike a real SOCKS 5 server, which answers 0xFF when none of them is acceptable.
        out.write(new byte[]{5, 0});
        byte[] head = new byte[4];
        in.readFully(head);
        String name;
        if (head[3] == 3) {
            byte[] bytes = new byte[in.readUnsignedByte()];
            in.readFully(bytes);
            name = new String(bytes, StandardCharsets.US_ASCII);
        } else {
            // This stub reads any address type other than a name or IPv6 as four IPv4 bytes,
            // whereas a real SOCKS 5 server answers 8, address type not supported.
            byte[] address = new byte[head[3] == 4 ? 16 : 4];
            in.readFully(address);
            name = InetAddress.getByAddress(address).getHostAddress();
        }
        int port = in.readUnsignedShort();
        boolean connect = head[0] == 5 && head[1] == 1;
        out.write(new byte[]{5, (byte) (connect ? 0 : 7), 0, 1, 127, 0, 0, 1, (byte) (port >> 8), (byte) port});
        out.flush();
        return connect ? name + ":" + port : null;
    }

    private void smtp(String server, BufferedReader in, Writer out) throws Exception {
        String name = server.substring(0, server.lastIndexOf(':'));
        reply(out, "220 " + name + " ESMTP stand-in");
        Mail mail = new Mail();
        String line;
        while ((line = in.readLine()) != null) {
            String verb = line.length() < 4 ? line.toUpperCase() : line.substring(0, 4).toUpperCase();
            if (verb.equals("EHLO")) {
                reply(out, "250-" + name + "\r\n250 AUTH LOGIN");
            } else if (verb.equals("HELO") || verb.equals("NOOP")) {
                reply(out, "250 " + name);
            } else if (line.toUpperCase().startsWith("AUTH LOGIN")) {
                reply(out, "334 " + base64("Username:"));
                String login = decode(in.readLine());
                reply(out, "334 " + base64("Password:"));
                decode(in.readLine());
                // Only an empty login is refused here.
                if (login.isEmpty()) {
                    reply(out, "535 authentication failed");
                } else {
                    mail.login = login;
                    reply(out, "235 authenticated");
                }
            } else if (mail.login == null && (verb.equals("MAIL") || verb.equals("RCPT") || verb.equals("DATA"))) {
                reply(out, "530 authentication required");
            } else if (verb.equals("MAIL")) {
                mail.sender = address(line);
                reply(out, "250 OK");
            } else if (verb.equals("RCPT")) {
                mail.recipients.add(address(line));
                reply(out, "250 OK");
            } else if (verb.equals("DATA")) {
                reply(out, "354 end with <CRLF>.<CRLF>");
                StringBuilder data = new StringBuilder();
                while (!(line = in.readLine()).equals(".")) {
                    data.append(line.startsWith(".") ? line.substring(1) : line).append("\r\n");
                }
                read(mail, data.toString());
                mail.server = server;
                keep(mail);
                String login = mail.login;
                mail = new Mail();
                mail.login = login;
                reply(out, "250 OK queued");
            } else if (verb.equals("RSET")) {
                String login = mail.login;
                mail = new Mail();
                mail.login = login;
                reply(out, "250 OK");
            } else if (verb.equals("QUIT")) {
                reply(out, "221 bye");
                return;
            } else {
                reply(out, "502 not implemented");
            }
        }
    }

    /** Subject and text parts of the message, decoded as a mail reader does. */
    private static void read(Mail mail, String data) throws Exception {
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()),
                new ByteArrayInputStream(data.getBytes(StandardCharsets.ISO_8859_1)));
        mail.subject = message.getSubject();
        Object content = message.getContent();
        if (content instanceof Multipart) {
            Multipart parts = (Multipart) content;
            for (int i = 0; i < parts.getCount(); i++) {
                BodyPart part = parts.getBodyPart(i);
                if (part.isMimeType("text/*")) {
                    mail.body += part.getContent();
                }
            }
        } else {
            mail.body = String.valueOf(content);
        }
    }

    private static String address(String line) {
        int open = line.indexOf('<');
        int close = line.indexOf('>', open);
        return open >= 0 && close > open ? line.substring(open + 1, close)
                : line.substring(line.indexOf(':') + 1).trim();
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String line) {
        return new String(Base64.getDecoder().decode(line.trim()), StandardCharsets.UTF_8);
    }

    private static void reply(Writer out, String text) throws IOException {
        out.write(text + "\r\n");
        out.flush();
    }
}
