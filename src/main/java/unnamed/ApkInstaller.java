/*
 * Verifies a downloaded APK against this app's package name, an expected version code and an
 * expected signer fingerprint, and launches the system installer for it. readApkInfo parses the
 * archive and digests its signing certificates with SHA-256. It returns a BackDispatcher carrying
 * the package name, version code, signer strings and an error code that is null only when every
 * check passes. installApk takes such a result and reports through the InstallCallback either that
 * verification failed or how the install launch went, so readApkInfo's result must exist before
 * installApk is called. canRequestInstalls and startInstallIntent are the helpers installApk
 * relies on.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.raltavel.mushaf.MainActivity;

public abstract class ApkInstaller {

    /**
     * Single worker thread, so tasks submitted here run one at a time in submission order.
     */
    public static final ExecutorService BACKGROUND_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Handler bound to the main looper, for posting work back onto the UI thread.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Reports exactly one outcome per call: success(null), or an error with code verify, disabled,
     * permission or no_installer. A failed verification short-circuits every later step and passes
     * its error text as the message.
     */
    public static void installApk(BackDispatcher verification, InstallCallback callback, Context context, ActivityHolder holder, ParameterMap call) {
        if (verification.error != null) {
            callback.error("verify", (String) verification.error, null);
        } else {
            // May be null; startInstallIntent then starts the installer from the context instead.
            MainActivity activity = (MainActivity) holder.activity;
            String errorCode;
            // Each failing check sets errorCode and breaks out of this block, so the first failure
            // wins and later checks are skipped.
            resolve: {
                String path = (String) call.argument("path");
                File file = new File(path);
                boolean declaresInstallPermission;
                try {
                    String[] requestedPermissions;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestedPermissions = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(4096L)).requestedPermissions;
                    } else {
                        requestedPermissions = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096).requestedPermissions;
                    }

                    // If the manifest does not request REQUEST_INSTALL_PACKAGES the feature is
                    // reported as disabled, and a failed package lookup counts the same way.
                    declaresInstallPermission = requestedPermissions != null
                            && ArraysUtil.contains(requestedPermissions, "android.permission.REQUEST_INSTALL_PACKAGES");
                } catch (Exception e) {
                    declaresInstallPermission = false;
                }

                if (!declaresInstallPermission) {
                    errorCode = "disabled";
                    break resolve;
                }

                // The user must have allowed this app to install packages, otherwise error
                // permission is reported.
                if (!canRequestInstalls(context)) {
                    errorCode = "permission";
                    break resolve;
                }

                Uri uri;
                try {
                    // The authority is the package name plus .updates, for example
                    // com.example.app.updates; an IllegalArgumentException for this file is
                    // reported as disabled.
                    uri = FileUris.getUriForFile(context, context.getPackageName() + ".updates", file);
                } catch (IllegalArgumentException e) {
                    errorCode = "disabled";
                    break resolve;
                }

                // Flag 1 grants the installer read access to the content URI.
                Intent intent = (new Intent("android.intent.action.VIEW")).setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(1);
                // ACTION_VIEW with the APK MIME type is tried first; if no activity takes it, or
                // starting it is refused, the INSTALL_PACKAGE action is tried next.
                if (startInstallIntent(activity, context, intent)) {
                    errorCode = null;
                    break resolve;
                }

                intent = (new Intent("android.intent.action.INSTALL_PACKAGE")).setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(1);
                if (startInstallIntent(activity, context, intent)) {
                    errorCode = null;
                    break resolve;
                }

                // Neither intent could be started, so no app on the device handled the install.
                errorCode = "no_installer";
            }

            // Success only means the installer screen was launched, not that the package got
            // installed.
            if (errorCode == null) {
                callback.success(null);
            } else {
                callback.error(errorCode, null, null);
            }

        }
    }

    /**
     * canRequestPackageInstalls exists only from API 26, so older versions skip the check and
     * return true.
     */
    public static boolean canRequestInstalls(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? context.getPackageManager().canRequestPackageInstalls() : true;
    }

    /**
     * Never returns null: a missing or non-file path yields error unreadable with an empty signer
     * list, and unreadable also stays when no signer could be read. Otherwise checks run in the
     * order package, version, multiple_signers, signer, and the first mismatch becomes the error
     * code.
     */
    public static BackDispatcher readApkInfo(ParameterMap call, Context context) {
        try {
            String path = (String) call.argument("path");
            java.util.List emptyList = EmptyValues.LIST;
            String errorCode = "unreadable";
            if (path != null && new File(path).isFile()) {
                PackageManager packageManager = context.getPackageManager();
                int sdk = Build.VERSION.SDK_INT;
                String expectedSigner = "";
                PackageInfo archiveInfo;
                ArrayList<String> signers;
                ArrayList<String> pastSigners;
                // Signing certificates with rotation history are only read from API 28; older
                // versions go straight to the legacy signatures below.
                if (sdk >= Build.VERSION_CODES.P) {
                    archiveInfo = null;
                    try {
                        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                            // GET_SIGNING_CERTIFICATES fills signingInfo on API 28 and later.
                            archiveInfo = packageManager.getPackageArchiveInfo(path, PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES));
                        } else {
                            archiveInfo = packageManager.getPackageArchiveInfo(path, PackageManager.GET_SIGNING_CERTIFICATES);
                        }
                    } catch (Exception e) {
                        // An archive that cannot be parsed is treated as having no info.
                    }

                    SigningInfo signingInfo;
                    if (archiveInfo != null) {
                        signingInfo = archiveInfo.signingInfo;
                    } else {
                        signingInfo = null;
                    }

                    if (signingInfo != null) {
                        Signature[] apkContentsSigners = signingInfo.getApkContentsSigners();
                        if (apkContentsSigners != null) {
                            signers = new ArrayList<>(apkContentsSigners.length);
                            for (Signature signature : apkContentsSigners) {
                                byte[] encoded = signature.toByteArray();
                                byte[] digest = MessageDigest.getInstance("SHA-256").digest(encoded);
                                // Each signer becomes the SHA-256 digest of its encoded
                                // certificate, turned into a string by joinToString with an empty
                                // separator.
                                signers.add(ArraysUtil.joinToString(digest, "", new MappingFunction(15), 30));
                            }
                        } else {
                            signers = null;
                        }

                        // Past certificates are collected only for a single current signer that
                        // has a rotation history; with multiple signers no lineage is gathered.
                        if (!signingInfo.hasMultipleSigners() && signingInfo.hasPastSigningCertificates()) {
                            Signature[] signingCertificateHistory = signingInfo.getSigningCertificateHistory();
                            if (signingCertificateHistory != null) {
                                pastSigners = new ArrayList<>(signingCertificateHistory.length);
                                for (Signature signature : signingCertificateHistory) {
                                    byte[] encoded = signature.toByteArray();
                                    byte[] digest = MessageDigest.getInstance("SHA-256").digest(encoded);
                                    pastSigners.add(ArraysUtil.joinToString(digest, "", new MappingFunction(15), 30));
                                }
                            } else {
                                pastSigners = null;
                            }
                        } else {
                            pastSigners = null;
                        }
                    } else {
                        signers = null;
                        pastSigners = null;
                    }
                } else {
                    signers = null;
                    archiveInfo = null;
                    pastSigners = null;
                }

                // Fall back to the legacy signatures when no signing certificates were found.
                if (signers == null || signers.isEmpty()) {
                    PackageInfo legacyInfo = null;
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            legacyInfo = packageManager.getPackageArchiveInfo(path, PackageManager.PackageInfoFlags.of(64L));
                        } else {
                            legacyInfo = packageManager.getPackageArchiveInfo(path, 64);
                        }
                    } catch (Exception e) {
                        // An archive that cannot be parsed is treated as having no info.
                    }

                    // Keeps the first archive info when one was read, so package name and version
                    // come from it; the legacy result only fills in when that read failed or was
                    // skipped.
                    if (archiveInfo == null) {
                        archiveInfo = legacyInfo;
                    }

                    if (legacyInfo != null) {
                        Signature[] signatures = legacyInfo.signatures;
                        if (signatures != null) {
                            signers = new ArrayList<>(signatures.length);
                            for (Signature signature : signatures) {
                                byte[] encoded = signature.toByteArray();
                                byte[] digest = MessageDigest.getInstance("SHA-256").digest(encoded);
                                signers.add(ArraysUtil.joinToString(digest, "", new MappingFunction(15), 30));
                            }
                        } else {
                            signers = null;
                        }
                    } else {
                        signers = null;
                    }
                }

                Long versionCode;
                if (archiveInfo != null) {
                    // getLongVersionCode also holds the major version bits on API 28 and later;
                    // older versions only offer the int versionCode.
                    versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? archiveInfo.getLongVersionCode() : (long) archiveInfo.versionCode;
                } else {
                    versionCode = null;
                }

                String apkPackageName = archiveInfo != null ? archiveInfo.packageName : null;
                String packageName = context.getPackageName();
                Number expectedVersion = (Number) call.argument("version_code");
                // A missing version_code becomes -1, which is then compared against the APK's
                // version like any other value.
                long expectedVersionCode = expectedVersion != null ? expectedVersion.longValue() : -1L;
                String signer = (String) call.argument("signer");
                if (signer != null) {
                    expectedSigner = signer;
                }

                verify: {
                    // With no signers none of these checks run, and errorCode stays unreadable.
                    if (signers != null && !signers.isEmpty()) {
                        // The APK must carry this app's own package name, otherwise error package.
                        if (!ValueUtils.areEqual(apkPackageName, packageName)) {
                            errorCode = "package";
                        } else if (versionCode == null || versionCode.longValue() != expectedVersionCode) {
                            errorCode = "version";
                        } else if (signers.size() != 1) {
                            errorCode = "multiple_signers";
                        } else {
                            String expected = Fingerprints.normalize(expectedSigner);
                            matched: {
                                // An expected fingerprint that does not normalize to exactly 64
                                // characters goes straight to error signer, whatever the APK
                                // holds.
                                if (expected.length() == 64) {
                                    // Matching the current signer ends verification with errorCode
                                    // null; otherwise the past signers are tried.
                                    if (!Fingerprints.normalize(signers.get(0)).equals(expected)) {
                                        if (pastSigners == null || pastSigners.isEmpty()) {
                                            break matched;
                                        }

                                        // A rotated signing key is accepted if any past certificate matches.
                                        boolean pastSignerMatches = false;
                                        for (String pastSigner : pastSigners) {
                                            StringBuilder builder = new StringBuilder();
                                            int length = pastSigner.length();
                                            // Keeps only digits and the letters a to f in either
                                            // case, then uppercases, so for example ab:CD becomes
                                            // ABCD before the comparison with the expected value.
                                            for (int i = 0; i < length; i++) {
                                                char c = pastSigner.charAt(i);
                                                if (Character.isDigit(c) || 'a' <= c && c < 'g' || 'A' <= c && c < 'G') {
                                                    builder.append(c);
                                                }
                                            }

                                            String normalized = builder.toString().toUpperCase(Locale.ROOT);
                                            if (normalized.equals(expected)) {
                                                pastSignerMatches = true;
                                                break;
                                            }
                                        }

                                        if (!pastSignerMatches) {
                                            break matched;
                                        }
                                    }

                                    // Reached only when the current signer or one of the past
                                    // signers matched.
                                    errorCode = null;
                                    break verify;
                                }
                            }

                            // Reached after leaving matched: a bad expected length, or neither the
                            // current nor any past signer matched.
                            errorCode = "signer";
                        }
                    }
                }

                // Package name and version are reported even when a check failed, and a null
                // signer list is replaced by the shared empty list.
                return new BackDispatcher(archiveInfo != null ? archiveInfo.packageName : null, versionCode,
                        signers == null ? emptyList : signers, errorCode, 21, false);
            }

            return new BackDispatcher(null, null, emptyList, "unreadable", 21, false);
        } catch (Throwable thrown) {
            // Nothing is wrapped: the caught throwable, checked or not, reaches the caller
            // unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Returns false only for ActivityNotFoundException or SecurityException so installApk can try
     * its next intent; other exceptions propagate.
     */
    public static boolean startInstallIntent(Activity activity, Context context, Intent intent) {
        try {
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                // Starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK, and addFlags changes this intent itself.
                Intent newTaskIntent = intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(newTaskIntent);
            }

            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        } catch (SecurityException e) {
            return false;
        }
    }

    // Rethrows checked exceptions (such as a missing digest algorithm) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased at runtime, so it never fails; the declared return type lets callers
        // write throw rethrowUnchecked(...).
        throw (T) thrown;
    }
}
