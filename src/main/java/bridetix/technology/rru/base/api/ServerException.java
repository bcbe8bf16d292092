/*
 * IOException subtype that carries only a message string.
 */
package bridetix.technology.rru.base.api;

import java.io.IOException;

public class ServerException extends IOException {
    public ServerException(String msg) {
        super(msg);
    }
}
