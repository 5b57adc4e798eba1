// Stand-in for ftp4j's FTPClient (it.sauronsoftware.ftp4j): a small working replacement that hands
// on to Apache commons-net's FTP client. It connects, logs in, lists and downloads (binary, passive
// mode) with progress reported to the listener, and throws an IOException on any failure.
package it.sauronsoftware.ftp4j;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FTPClient {

    private final org.apache.commons.net.ftp.FTPClient client = new org.apache.commons.net.ftp.FTPClient();

    /**
     * Returns nothing and reports a refused connection as an IOException, unlike ftp4j, whose
     * connect returns the welcome lines and whose methods also throw FTPException and
     * FTPIllegalReplyException.
     */
    public void connect(String host, int port) throws IOException {
        client.connect(host, port);
        if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
            String reply = client.getReplyString().trim();
            client.disconnect();
            throw new IOException("FTP server refused the connection: " + reply);
        }
    }

    public void login(String user, String password) throws IOException {
        if (!client.login(user, password)) {
            throw new IOException("FTP login failed: " + client.getReplyString().trim());
        }
        client.enterLocalPassiveMode();
        // Every transfer is binary here, unlike ftp4j, whose default type picks textual or binary
        // by file extension.
        if (!client.setFileType(FTP.BINARY_FILE_TYPE)) {
            throw new IOException("FTP binary mode refused: " + client.getReplyString().trim());
        }
    }

    public FTPFile[] list(String path) throws IOException {
        org.apache.commons.net.ftp.FTPFile[] entries = client.listFiles(path);
        if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
            throw new IOException("FTP list of " + path + " failed: " + client.getReplyString().trim());
        }
        List<FTPFile> files = new ArrayList<FTPFile>();
        for (org.apache.commons.net.ftp.FTPFile entry : entries) {
            if (entry != null) {
                files.add(new FTPFile(entry.getName(), entry.getSize()));
            }
        }
        return files.toArray(new FTPFile[0]);
    }

    public void download(String remotePath, File localFile, FTPDataTransferListener listener)
            throws IOException {
        InputStream in = client.retrieveFileStream(remotePath);
        if (in == null) {
            listener.failed();
            throw new IOException("FTP download of " + remotePath + " failed: " + client.getReplyString().trim());
        }
        listener.started();
        try {
            OutputStream out = new FileOutputStream(localFile);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    listener.transferred(n);
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            listener.failed();
            throw e;
        } finally {
            in.close();
        }
        if (!client.completePendingCommand()) {
            listener.failed();
            throw new IOException("FTP download of " + remotePath + " failed: " + client.getReplyString().trim());
        }
        listener.completed();
    }

    public void disconnect(boolean sendQuitCommand) throws IOException {
        try {
            if (sendQuitCommand && client.isConnected()) {
                client.logout();
            }
        } finally {
            client.disconnect();
        }
    }
}
