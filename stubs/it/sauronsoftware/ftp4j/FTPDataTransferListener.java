// Stand-in for ftp4j's FTPDataTransferListener (it.sauronsoftware.ftp4j): the progress callbacks of
// a download made by the FTPClient replacement.
package it.sauronsoftware.ftp4j;

public interface FTPDataTransferListener {

    void started();

    /** Called with the number of bytes moved since the previous call. */
    void transferred(int length);

    void completed();

    void aborted();

    void failed();
}
