/*
 * A Throwable that carries a size limit, readable through getMaxSize and also written into its
 * message.
 */
package app.attachments;

public final class FileTooLargeException extends java.lang.Throwable{
   private final long maxSize;

   public final long getMaxSize() {
      return this.maxSize;
   }

   public FileTooLargeException(long maxSize) {
      // For example, maxSize 500 gives the message "file too large, maxSize=500".
      super("file too large, maxSize=" + maxSize);
      this.maxSize = maxSize;
   }

}
