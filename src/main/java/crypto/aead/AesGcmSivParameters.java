/*
 * Value object for AES-GCM-SIV settings, made of a key size and an output prefix variant. Two
 * instances are equal when both fields match, and hashCode uses the same two fields, so they
 * agree. Any variant other than NO_PREFIX needs a key ID.
 */
package crypto.aead;

import com.google.crypto.tink.aead.AeadParameters;
import com.google.crypto.tink.aead.AesGcmSivParameters.Variant;

import java.util.Objects;

public final class AesGcmSivParameters extends AeadParameters {
    public final int keySize;
    public final Variant variant;

    public AesGcmSivParameters(int keySize, Variant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also returns false for null.
        if (!(obj instanceof AesGcmSivParameters)) {
            return false;
        }
        AesGcmSivParameters aesGcmSivParameters = (AesGcmSivParameters) obj;
        // The variant is an enum, so comparing it with == is enough.
        return aesGcmSivParameters.keySize == this.keySize && aesGcmSivParameters.variant == this.variant;
    }

    @Override
    public int hashCode() {
        return Objects.hash(Integer.valueOf(this.keySize), this.variant);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AesGcmSiv Parameters (variant: ");
        sb.append(this.variant);
        sb.append(", ");
        // With keySize 16 the text ends in ", 16-byte key)", so the size is read as bytes, not
        // bits.
        return sb.append(this.keySize).append("-byte key)").toString();
    }

    @Override
    public boolean hasIdRequirement() {
        return this.variant != Variant.NO_PREFIX;
    }
}
