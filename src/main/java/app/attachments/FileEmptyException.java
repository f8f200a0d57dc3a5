/*
 * A final checked Throwable with no message or fields, so only its type carries meaning.
 */
package app.attachments;

public final class FileEmptyException extends java.lang.Throwable{
}
