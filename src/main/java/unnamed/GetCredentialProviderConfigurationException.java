/*
 * Credential retrieval failure that pairs a message with a fixed androidx.credentials
 * provider-configuration type string.
 */
package unnamed;

public final class GetCredentialProviderConfigurationException extends CredentialRetrievalException {
    public GetCredentialProviderConfigurationException(CharSequence errorMessage) {
        super(errorMessage, "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION");
    }
}
