/*
 * Stand-in for Firebase Dynamic Links' link and its builders. The long link carries what it is
 * given (domain, link, Android package, iOS bundle id) as the real one does; the short link is
 * made here, on the same domain, from a hash of the long link, in a completed Task.
 */
package com.google.firebase.dynamiclinks;

import android.app.ActivityThread;
import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public final class DynamicLink {
    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class AndroidParameters {
        final String packageName;

        private AndroidParameters(String packageName) {
            this.packageName = packageName;
        }

        public static final class Builder {
            /** Targets the app's own package, read from the running application. */
            public Builder() {
            }

            public AndroidParameters build() {
                return new AndroidParameters(ActivityThread.currentApplication().getPackageName());
            }
        }
    }

    public static final class IosParameters {
        final String bundleId;

        private IosParameters(String bundleId) {
            this.bundleId = bundleId;
        }

        public static final class Builder {
            private final String bundleId;

            public Builder(String bundleId) {
                this.bundleId = bundleId;
            }

            public IosParameters build() {
                return new IosParameters(bundleId);
            }
        }
    }

    public static final class Builder {
        private String domain;
        private Uri link;
        private AndroidParameters androidParameters;
        private IosParameters iosParameters;
        private Uri longLink;

        Builder() {
        }

        public Builder setDynamicLinkDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        public Builder setIosParameters(IosParameters iosParameters) {
            this.iosParameters = iosParameters;
            return this;
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            Uri.Builder uri = new Uri.Builder().scheme("https").authority(domain).path("/")
                    .appendQueryParameter("link", link.toString());
            if (androidParameters != null) {
                uri.appendQueryParameter("apn", androidParameters.packageName);
            }
            if (iosParameters != null) {
                uri.appendQueryParameter("ibi", iosParameters.bundleId);
            }
            return new DynamicLink(uri.build());
        }

        /** A short link on the long link's domain whose path is a hash of the whole long link. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            final Uri shortLink;
            try {
                // Firebase asks its short-link service over the network and returns a pending
                // Task. This stub hashes locally and returns an already completed Task, so
                // listeners run without a network reply.
                byte[] hash = MessageDigest.getInstance("SHA-256")
                        .digest(longLink.toString().getBytes(StandardCharsets.UTF_8));
                String path = Base64.encodeToString(Arrays.copyOf(hash, 9),
                        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                // Only the long link set by setLongLink is read here. Firebase can also build the
                // short link from the domain, link and parameters, but this stub fails without a
                // long link.
                shortLink = new Uri.Builder().scheme("https").authority(longLink.getAuthority())
                        .path(path).build();
            } catch (NoSuchAlgorithmException e) {
                return Tasks.forException(e);
            }
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }
            });
        }
    }
}
