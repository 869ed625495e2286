/*
 * Declares turning an encrypted model F into S with a DaoCrypto helper.
 */
package net.torrerio.sdk.hybrid_core_data.base;

import net.torrerio.sdk.hybrid_security.dao.DaoCrypto;

public interface SecureConverter<F, S> {

    public S decrypt(F encryptedModel,DaoCrypto cryptoHelper);


}
