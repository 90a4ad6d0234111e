/*
 * Maps one page of a YouTube Data API search answer with Gson: the page token plus a list of
 * Result objects. Each Result nests an Id (the video id) and a Snippet, which holds the title, the
 * channel title and a Thumbnails with one medium Thumbnail url. The nested classes implement
 * Parcelable in the same way. Each writes its fields in a fixed order in writeToParcel and reads
 * them back in that order in its protected Parcel constructor. The getters for the token and the
 * list substitute empty values when the answer left those keys out.
 */
package welnera.musictv.model.song;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the YouTube Data API v3 search answer: the video results and the token of the next
 * page. A Result rides inside a Song, so it and its parts are Parcelable.
 */
public class YouTubeData {
    /**
     * Gson fills this from the answer; it stays null when the key is absent, which
     * getNextPageToken turns into "".
     */
    @SerializedName("nextPageToken")
    private String nextPageToken;
    @SerializedName("items")
    private List<Result> items;

    /**
     * "" when there is no next page (the last page has no token), which asks for the first page.
     */
    public String getNextPageToken() {
        return nextPageToken == null ? "" : nextPageToken;
    }

    /**
     * Setting null here makes getNextPageToken report "" again, the same as a page with no token.
     */
    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public List<Result> getItems() {
        // A missing "items" key yields a fresh empty list on each call, so callers can loop
        // without a null check. Adding to that list does not change this object.
        return items == null ? new ArrayList<>() : items;
    }

    public static class Result implements Parcelable {
        /**
         * Android rebuilds a Result from a Parcel through this CREATOR, which calls the protected
         * constructor below.
         */
        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                return new Result(in);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
        @SerializedName("id")
        private Id id;
        @SerializedName("snippet")
        private Snippet snippet;

        /**
         * Fields must be read in the order writeToParcel wrote them, id then snippet. Each uses
         * its own class loader so the nested Parcelable can be found.
         */
        protected Result(Parcel in) {
            id = in.readParcelable(Id.class.getClassLoader());
            snippet = in.readParcelable(Snippet.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable also accepts a null id or snippet, and readParcelable then gives
            // null back, so absent parts survive the round trip.
            dest.writeParcelable(id, flags);
            dest.writeParcelable(snippet, flags);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the content flags are 0.
            return 0;
        }

        public Id getId() {
            return id;
        }

        public Snippet getSnippet() {
            return snippet;
        }
    }

    public static class Id implements Parcelable {
        public static final Creator<Id> CREATOR = new Creator<Id>() {
            @Override
            public Id createFromParcel(Parcel in) {
                return new Id(in);
            }

            @Override
            public Id[] newArray(int size) {
                return new Id[size];
            }
        };
        @SerializedName("videoId")
        private String videoId;

        /**
         * Reads the one string that writeToParcel writes.
         */
        protected Id(Parcel in) {
            videoId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(videoId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getVideoId() {
            return videoId;
        }
    }

    public static class Snippet implements Parcelable {
        public static final Creator<Snippet> CREATOR = new Creator<Snippet>() {
            @Override
            public Snippet createFromParcel(Parcel in) {
                return new Snippet(in);
            }

            @Override
            public Snippet[] newArray(int size) {
                return new Snippet[size];
            }
        };
        @SerializedName("title")
        private String title;
        @SerializedName("channelTitle")
        private String channelTitle;
        @SerializedName("thumbnails")
        private Thumbnails thumbnails;

        /**
         * The order here (title, channelTitle, thumbnails) must stay the same as in writeToParcel
         * below; changing one side alone shifts every following read.
         */
        protected Snippet(Parcel in) {
            title = in.readString();
            channelTitle = in.readString();
            thumbnails = in.readParcelable(Thumbnails.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(channelTitle);
            dest.writeParcelable(thumbnails, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getTitle() {
            return title;
        }

        public String getChannelTitle() {
            return channelTitle;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }
    }

    public static class Thumbnails implements Parcelable {
        public static final Creator<Thumbnails> CREATOR = new Creator<Thumbnails>() {
            @Override
            public Thumbnails createFromParcel(Parcel in) {
                return new Thumbnails(in);
            }

            @Override
            public Thumbnails[] newArray(int size) {
                return new Thumbnails[size];
            }
        };
        /**
         * Only the "medium" size is mapped; Gson skips any other thumbnail sizes in the answer.
         */
        @SerializedName("medium")
        private Thumbnail medium;

        protected Thumbnails(Parcel in) {
            medium = in.readParcelable(Thumbnail.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(medium, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Returns the medium Thumbnail, despite the plural in the method name.
         */
        public Thumbnail getMediumThumbnails() {
            return medium;
        }
    }

    public static class Thumbnail implements Parcelable {
        public static final Creator<Thumbnail> CREATOR = new Creator<Thumbnail>() {
            @Override
            public Thumbnail createFromParcel(Parcel in) {
                return new Thumbnail(in);
            }

            @Override
            public Thumbnail[] newArray(int size) {
                return new Thumbnail[size];
            }
        };
        @SerializedName("url")
        private String url;

        protected Thumbnail(Parcel in) {
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getUrl() {
            return url;
        }
    }
}
