/*
 * Builds a MIME mail from fields held on the object and sends it over authenticated SMTP on a new
 * thread. The constructor fixes the server and login, and setParams supplies recipients, text and
 * attachment paths. Both must be set before sendEmail, because buildMessage reads every field only
 * when the worker thread runs. Progress goes to the optional listener as startSend, then SENDING,
 * then SENDOK or SENDFAIL, all called on that worker thread rather than the UI thread.
 */
package com.renrelio.Timebox.util;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends one mail by SMTP with login, from the account it logs in with. sendEmail works on its own
 * thread and reports the progress to the listener from there.
 */
public class Mail {
    private static final String TAG = "Mail";

    /**
     * UNDO is never reported by this class; the other three are reported in the order they are
     * declared.
     */
    public enum SendStatus {
        UNDO, SENDING, SENDOK, SENDFAIL
    }

    public interface JieEmailInfterface {
        void startSend();

        void SendStatus(SendStatus sendStatus);
    }

    private String host;
    private int port;
    private String user;
    private String password;
    private List<String> to;
    private List<String> cc;
    private String subject;
    private String body;
    private List<String> attachments;
    private JieEmailInfterface listener;

    public Mail(String host, int port, String user, String password) {
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
    }

    /**
     * attachments are file paths.
     */
    public void setParams(List<String> to, List<String> cc, String subject, String body, List<String> attachments) {
        this.to = to;
        this.cc = cc;
        this.subject = subject;
        this.body = body;
        this.attachments = attachments;
    }

    public void setJieEmailInfterface(JieEmailInfterface listener) {
        this.listener = listener;
    }

    /**
     * Returns at once and does the work on the new thread. A second call starts another thread
     * that reads the same fields, so setParams between calls affects any message not yet built.
     */
    public void sendEmail() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.startSend();
                }
                report(SendStatus.SENDING);
                try {
                    Transport.send(buildMessage());
                    report(SendStatus.SENDOK);
                } catch (Exception e) {
                    DLog.e(TAG, "send failed", e);
                    report(SendStatus.SENDFAIL);
                }
            }
        }, TAG).start();
    }

    private void report(SendStatus status) {
        if (listener != null) {
            listener.SendStatus(status);
        }
    }

    private Message buildMessage() throws Exception {
        Properties props = new Properties();
        props.put("mail.smtp.host", host);
        props.put("mail.smtp.port", String.valueOf(port));
        props.put("mail.smtp.auth", "true");
        // The Authenticator answers with the constructor's user and password, and mail.smtp.auth
        // set to true makes the session log in before sending.
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(user, password);
            }
        });
        MimeMessage message = new MimeMessage(session);
        // The sender is the login name itself, so user must parse as an address.
        message.setFrom(new InternetAddress(user));
        for (String address : to) {
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(address));
        }
        // cc must be a list even when there are no copies; an empty list adds no CC recipient.
        for (String address : cc) {
            message.addRecipient(Message.RecipientType.CC, new InternetAddress(address));
        }
        message.setSubject(subject, "UTF-8");
        message.setSentDate(new Date());
        // The text part is added first, ahead of every attachment part.
        Multipart multipart = new MimeMultipart();
        MimeBodyPart text = new MimeBodyPart();
        text.setText(body, "UTF-8");
        multipart.addBodyPart(text);
        for (String path : attachments) {
            MimeBodyPart file = new MimeBodyPart();
            file.setDataHandler(new DataHandler(new FileDataSource(path)));
            // Only the last path element names the attachment, e.g. /sdcard/a/log.txt is sent as
            // log.txt.
            file.setFileName(new File(path).getName());
            multipart.addBodyPart(file);
        }
        message.setContent(multipart);
        return message;
    }
}
