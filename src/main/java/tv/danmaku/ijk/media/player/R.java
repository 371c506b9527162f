package tv.danmaku.ijk.media.player;

public final class R {

    public static final class attr {
        public static final int default_artwork = 0x7f04018e;
        public static final int keep_content_on_player_reset = 0x7f0402ed;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int IjkVideoView_default_artwork = 0;
        public static final int IjkVideoView_keep_content_on_player_reset = 1;
        public static final int[] IjkVideoView = {R.attr.default_artwork, R.attr.keep_content_on_player_reset};

        private styleable() {
        }
    }

    private R() {
    }

    public static final class id {
        public static final int ijk_artwork = 2131427842;
        public static final int ijk_content_frame = 2131427843;
        public static final int ijk_subtitle = 2131427844;

        private id() {
        }
    }

    public static final class layout {
        public static final int ijk_player_view = 2131624081;

        private layout() {
        }
    }
}
