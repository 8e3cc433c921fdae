/*
 * Turns a VideoItem, its list position and a PlayerListener into a playing row. Each setter stores
 * its value, sets a dirty bit under the object lock and asks for a rebind. executeBindings then
 * takes and clears every bit at once. When any bit is set, it builds a player, picks a media
 * source for the URL, registers the player by position and attaches a VideoPlayerListener. The
 * thumbnail is set again only for the item bit or the constructor's initial bit, and mDirtyFlags
 * is the state shared between setters and binding passes.
 */
package app.databinding.video;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.appflowstudio.gujaratishortvideostatus.R;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import com.google.common.base.Ascii;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;

import m5.c0_2;
import m5.f0_2;
import m5.r_2;
import m5.t_2;

import n5.d0_2;

import n6.e_2;

import q3.e1_2;
import q3.h0_2;
import q3.t0_2;
import q3.x_2;

import s4.z_2;

import v3.j_2;

import w3.g_2;

import w4.d_2;

import x4.f_2;

import y4.h_2;

import app.listeners.PlayerListener;
import app.model.VideoItem;
import app.video.PlayerRegistry;
import app.video.VideoPlayerListener;

/**
 * Binds a VideoItem to its views. Every bind pass with any dirty bit builds a new player for the
 * item's URL and picks a media source from the URL's shape. The player is then recorded in
 * PlayerRegistry.players under the item's position.
 */
public class VideoItemBindingImpl extends VideoItemBinding {

    /**
     * Maps layout ids to slots of the bindings array; R.id.downloadCount goes to slot 14, which
     * the constructor casts to the downloadCount TextView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.media_container, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.llContainer, 5);
        sViewsWithIds.put(R.id.ivViews, 6);
        sViewsWithIds.put(R.id.viewCount, 7);
        sViewsWithIds.put(R.id.ivFav, 8);
        sViewsWithIds.put(R.id.ivShareWp, 9);
        sViewsWithIds.put(R.id.ivShare, 10);
        sViewsWithIds.put(R.id.ivDelete, 11);
        sViewsWithIds.put(R.id.view12, 12);
        sViewsWithIds.put(R.id.ivDownload, 13);
        sViewsWithIds.put(R.id.downloadCount, 14);
    }

    /**
     * Bit 0x1 marks the item, 0x2 the position, 0x4 the callback and 0x8 the initial pass set in
     * the constructor; 0xf covers all four.
     */
    public long mDirtyFlags = -1L;

    public VideoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    // Collects the 15 bound views of the layout.
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots, indexes 0 to 14, one per view cast in the constructor below;
        // sViewsWithIds names slots 3 to 14.
        Object[] bindings = new Object[15];
        ViewDataBinding.mapBindings(bindingComponent, root, bindings, sViewsWithIds, true);
        return bindings;
    }

    private VideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[14]
                , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (com.github.ybq.android.spinkit.SpinKitView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.view.View) bindings[12]
                , (android.widget.TextView) bindings[7]
        );
        this.playerView.setTag(null);
        this.container.setTag(null);
        this.thumbnail.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // The initial 0x8 bit lies inside both 0xf and 0x9, so the first pass runs the
                // player block and the thumbnail block even if no setter has been called.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter or the constructor until executeBindings clears the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCallback(PlayerListener Callback) {
        this.mCallback = Callback;
        // The field is written before the bit. Any executeBindings() that later clears this bit
        // then reads the new value.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setItem(VideoItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x1 reaches both the player block and the thumbnail block in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // 0x2 rebuilds the player for the new position but leaves the thumbnail alone, since
            // the bit is outside 0x9.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared in one locked step. A setter that runs during the pass sets
        // its bit again and requests a new pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemThumb = null;
        int position = mPosition;
        VideoItem item = mItem;
        java.lang.String itemVideoUrl = null;
        PlayerListener callback = mCallback;

        if ((dirtyFlags & 0xfL) != 0) {
                // The thumbnail URL is read only when the item or initial bit is set, matching the
                // block at the end that uses it.
                if ((dirtyFlags & 0x9L) != 0) {
                        if (item != null) {
                                // read item.thumb
                                itemThumb = item.thumb;
                        }
                }
                // The video URL is read for any dirty bit; it stays null when no item is set.
                if (item != null) {
                    // read item.videoUrl
                    itemVideoUrl = item.videoUrl;
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Boxed once so the same Integer is used as the PlayerRegistry key below.
            Integer position2 = position;
            // These Kotlin checks throw on null, so a pass with no item, a null video URL or no
            // callback stops here, before any player is created.
            Intrinsics.checkNotNullParameter(playerView, "<this>");
            Intrinsics.checkNotNullParameter(itemVideoUrl, "url");
            Intrinsics.checkNotNullParameter(callback, "callback");
            Intrinsics.checkNotNullParameter(progressBar, "progressbar");
            Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
            Context context = playerView.getContext();
            e1_2.b_2 builder =new e1_2.b_2(context);
            n5.a_2.d(!builder.s);
            builder.s = true;
            // A new player is made on every pass; even a callback-only change (0x4) replaces the
            // player for this position.
            e1_2 player = new e1_2(builder);
            player.d(false);
            player.v(2);
            // The view hides playback controls and keeps showing its last content when its player
            // is reset.
            playerView.setKeepContentOnPlayerReset(true);
            playerView.setUseController(false);

            String userAgent=d0_2.C(context,"Tamil Video Status");
            r_2 defaultDataSourceFactory = new r_2(context,userAgent) ;
            Intrinsics.checkNotNullParameter(defaultDataSourceFactory, "<set-?>");
            // Stored before the switch; every case fetches its data source factory from
            // PlayerRegistry.PlayerHelper.
            PlayerRegistry.dataSourceFactory =defaultDataSourceFactory;
            player.a();
            Uri stream = Uri.parse(itemVideoUrl);
            Intrinsics.checkNotNullExpressionValue(stream, "parse(url)");
            Log.e("ZZZ", "URL :: " + stream+"  overrideExtension :: "+itemVideoUrl);

            // 0: DASH, 1: SmoothStreaming, 2: HLS, 3: RTSP, 4: progressive. RTSP has no source of
            // its own here and takes the progressive one, so such a row fails alone, in its player.
            int type = d0_2.a;
            // The scheme test ignores case, so a scheme of RTSP or rtsp gives type 3 before the
            // path is looked at.
            String scheme = stream.getScheme();
            if (scheme != null && Ascii.equalsIgnoreCase("rtsp", scheme)) {
                type = 3;
            } else {
                String path = stream.getPath();
                if (path != null) {
                    // Matching runs on the lowercased path, so /clip.MPD gives 0 and /list.M3U8
                    // gives 2.
                    String lowerPath = Ascii.toLowerCase(path);
                    if (lowerPath.endsWith(".mpd")) {
                        type = 0;
                    } else if (lowerPath.endsWith(".m3u8")) {
                        type = 2;
                    } else {
                        // For other paths the pattern d0_2.i decides, and on a match group 2 picks
                        // the type. A null group gives 1, a group containing format=mpd-time-csf
                        // gives 0, one containing format=m3u8-aapl gives 2, and any other group
                        // gives 1. These substrings are compared against lowercase text.
                        Matcher matcher = d0_2.i.matcher(lowerPath);
                        String str;
                        if (matcher.matches()) {
                            str = matcher.group(2);

                            if (str == null) {
                                type = 1;
                            } else if (str.contains("format=mpd-time-csf")) {
                                type = 0;
                            } else if (str.contains("format=m3u8-aapl")) {
                                type = 2;
                            } else {
                                type = 1;
                            }
                        } else {
                            // A path that neither ends in .mpd or .m3u8 nor matches the pattern is
                            // played as progressive, type 4.
                            type = 4;
                        }
                    }
                } else {
                    // A URI without a path is also type 4.
                    type = 4;
                }
            }

            // Every handled case assigns mediaSource. Any other type throws before the player gets
            // a source.
            s4.a_2 mediaSource = null;
            switch (type) {
                case 0: {
                    r_2 dataSourceFactory = PlayerRegistry.PlayerHelper.INSTANCE.getDataSourceFactory();
                    com.google.android.exoplayer2.source.dash.c_2.a_2 chunkSourceFactory =
                            new com.google.android.exoplayer2.source.dash.c_2.a_2(dataSourceFactory);
                    DashMediaSource.Factory dashFactory = new DashMediaSource.Factory(chunkSourceFactory, null);
                    d_2 manifestParser = new d_2();
                    dashFactory.h = new r4.b_2<>(manifestParser, null);
                    h0_2 mediaItem = h0_2.b(stream);
                    Objects.requireNonNull(mediaItem.b);
                    f0_2.a_2 parser = dashFactory.h;
                    if (parser == null) {
                        parser = new d_2();
                    }
                    List streamKeys;
                    // Stream keys on the media item take precedence; the factory's list applies
                    // only when the item has none.
                    if (mediaItem.b.e.isEmpty()) {
                        streamKeys = dashFactory.i;
                    } else {
                        streamKeys = mediaItem.b.e;
                    }
                    // The parser is wrapped with r4.b_2 only when there are keys to pass;
                    // otherwise it is used as is.
                    f0_2.a_2 filteringParser = !streamKeys.isEmpty() ? new r4.b_2<>(parser, streamKeys) : parser;
                    h0_2.g_2 properties = mediaItem.b;
                    // The item needs rebuilding for keys only when they came from the factory,
                    // since keys already on it are kept.
                    boolean addStreamKeys = properties.e.isEmpty() && !streamKeys.isEmpty();
                    // -9223372036854775807 marks an unset time.
                    boolean setLiveOffset = mediaItem.c.a == -9223372036854775807L
                            && dashFactory.f != -9223372036854775807L;
                    // When rebuilt, the builder gets the factory's keys, the factory's f value as
                    // w, or both; otherwise the parsed item passes through unchanged.
                    if (addStreamKeys || setLiveOffset) {
                        h0_2.c_2 itemBuilder = mediaItem.a();
                        if (addStreamKeys) {
                            itemBuilder.b(streamKeys);
                        }
                        if (setLiveOffset) {
                            itemBuilder.w = dashFactory.f;
                        }
                        mediaItem = itemBuilder.a();
                    }
                    m5.j_2.a_2 manifestDataSourceFactory = dashFactory.b;
                    com.google.android.exoplayer2.source.dash.a_2.a_3 dashChunkSourceFactory = dashFactory.a;
                    e_2 loaderFactory = dashFactory.d;
                    j_2 drmSessionManager = ((v3.c_2) dashFactory.c).b(mediaItem);
                    c0_2 loadErrorPolicy = dashFactory.e;
                    long fallbackOffset = dashFactory.g;
                    // The source is assembled from the factory's fields and the possibly rebuilt
                    // item, with the possibly wrapped parser in place of the factory's own.
                    mediaSource = new DashMediaSource(mediaItem, null, manifestDataSourceFactory, filteringParser,
                            dashChunkSourceFactory, loaderFactory, drmSessionManager, loadErrorPolicy, fallbackOffset, null);
                    break;
                }
                case 1: {
                    r_2 dataSourceFactory = PlayerRegistry.PlayerHelper.INSTANCE.getDataSourceFactory();
                    com.google.android.exoplayer2.source.smoothstreaming.a_2.a_3 chunkSourceFactory =
                            new com.google.android.exoplayer2.source.smoothstreaming.a_2.a_3(dataSourceFactory);
                    SsMediaSource.Factory ssFactory = new SsMediaSource.Factory(chunkSourceFactory, null);
                    z4.b_2 manifestParser = new z4.b_2();
                    ssFactory.g = new r4.b_2<>(manifestParser, null);
                    h0_2 mediaItem = h0_2.b(stream);
                    Objects.requireNonNull(mediaItem.b);
                    f0_2.a_2 parser = ssFactory.g;
                    if (parser == null) {
                        parser = new z4.b_2();
                    }
                    List streamKeys;
                    // Same key precedence as the DASH case, tested in the opposite order; this
                    // case has no live offset step, so only keys can trigger a rebuild.
                    if (!mediaItem.b.e.isEmpty()) {
                        streamKeys = mediaItem.b.e;
                    } else {
                        streamKeys = ssFactory.h;
                    }
                    f0_2.a_2 filteringParser = !streamKeys.isEmpty() ? new r4.b_2<>(parser, streamKeys) : parser;
                    h0_2.g_2 properties = mediaItem.b;
                    if (properties.e.isEmpty() && !streamKeys.isEmpty()) {
                        h0_2.c_2 itemBuilder = mediaItem.a();
                        itemBuilder.b(streamKeys);
                        mediaItem = itemBuilder.a();
                    }
                    m5.j_2.a_2 manifestDataSourceFactory = ssFactory.b;
                    com.google.android.exoplayer2.source.smoothstreaming.b_2.a_2 ssChunkSourceFactory = ssFactory.a;
                    e_2 loaderFactory = ssFactory.c;
                    j_2 drmSessionManager = ((v3.c_2) ssFactory.d).b(mediaItem);
                    c0_2 loadErrorPolicy = ssFactory.e;
                    long fallbackOffset = ssFactory.f;
                    mediaSource = new SsMediaSource(mediaItem, null, manifestDataSourceFactory, filteringParser,
                            ssChunkSourceFactory, loaderFactory, drmSessionManager, loadErrorPolicy, fallbackOffset, null);
                    break;
                }
                case 2: {
                    r_2 dataSourceFactory = PlayerRegistry.PlayerHelper.INSTANCE.getDataSourceFactory();
                    HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);
                    // The factory's c is replaced with a new y4.a_2, which is then read back as
                    // the playlist parser factory and wrapped with y4.c_2 only when keys exist.
                    hlsFactory.c = new y4.a_2();
                    h0_2 mediaItem = h0_2.b(stream);
                    Objects.requireNonNull(mediaItem.b);
                    h_2 playlistParserFactory = hlsFactory.c;
                    List<r4.c_2> streamKeys;
                    if (mediaItem.b.e.isEmpty()) {
                        streamKeys = hlsFactory.i;
                    } else {
                        streamKeys = mediaItem.b.e;
                    }
                    if (!streamKeys.isEmpty()) {
                        playlistParserFactory = new y4.c_2(playlistParserFactory, streamKeys);
                    }
                    h0_2.g_2 properties = mediaItem.b;
                    if (properties.e.isEmpty() && !streamKeys.isEmpty()) {
                        h0_2.c_2 itemBuilder = mediaItem.a();
                        itemBuilder.b(streamKeys);
                        mediaItem = itemBuilder.a();
                    }
                    x4.e_2 hlsDataSourceFactory = hlsFactory.a;
                    f_2 extractorFactory = hlsFactory.b;
                    e_2 loaderFactory = hlsFactory.e;
                    j_2 drmSessionManager = ((v3.c_2) hlsFactory.f).b(mediaItem);
                    c0_2 loadErrorPolicy = hlsFactory.g;
                    y4.i_2.a_2 trackerFactory = hlsFactory.d;
                    x4.e_2 trackerDataSourceFactory = hlsFactory.a;
                    Objects.requireNonNull((e2.g_2) trackerFactory);
                    // The tracker loads through the same hlsFactory.a factory the media source
                    // uses and parses with the possibly wrapped parser factory.
                    y4.b_2 playlistTracker = new y4.b_2(trackerDataSourceFactory, loadErrorPolicy, playlistParserFactory);
                    long elapsedOffset = hlsFactory.j;
                    int metadataType = hlsFactory.h;
                    mediaSource = new HlsMediaSource(mediaItem, hlsDataSourceFactory, extractorFactory, loaderFactory,
                            drmSessionManager, loadErrorPolicy, playlistTracker, elapsedOffset, false, metadataType, false, null);
                    break;
                }
                case 3:
                case 4: {
                    // Only the data source factory is shared; the extractors, drmProvider and load
                    // error policy are new for each pass.
                    r_2 dataSourceFactory = PlayerRegistry.PlayerHelper.INSTANCE.getDataSourceFactory();
                    g_2 extractorsFactory = new g_2();
                    x_2 extractorFactory = new x_2(extractorsFactory);
                    v3.c_2 drmProvider = new v3.c_2();
                    t_2 loadErrorPolicy = new t_2();
                    h0_2 mediaItem = h0_2.b(stream);
                    Objects.requireNonNull(mediaItem.b);
                    j_2 drmSessionManager = drmProvider.b(mediaItem);
                    mediaSource = new z_2(mediaItem, dataSourceFactory, extractorFactory, drmSessionManager,
                            loadErrorPolicy, 1048576, null);
                    break;
                }
                default: {
                    throw new IllegalStateException("Unsupported type: " + type);
                }
            }

            player.h0(mediaSource);

            playerView.setPlayer(player);

            // One player per position: the new player replaces any earlier entry for it, which is
            // released.
            if (PlayerRegistry.INSTANCE.getPlayers().containsKey(position2)){
                PlayerRegistry.INSTANCE.getPlayers().remove(position2).e0();
            }
            if (position2!=null) {
                PlayerRegistry.INSTANCE.getPlayers().put(position2, player);
            }

            // A fresh VideoPlayerListener is attached on every pass, wired to this pass's
            // callback, thumbnail and progress bar. The player is read back from the view just
            // set, and checkNotNull throws if it is null.
            t0_2 player1 = playerView.getPlayer();
            Intrinsics.checkNotNull(player1);
            player1.s(new VideoPlayerListener(playerView, callback, player, thumbnail, progressBar));
        }
        // The thumbnail block runs for the item or initial bit; a null thumb, including one left
        // null by a missing item, clears the image.
        if ((dirtyFlags & 0x9L) != 0) {
            if(itemThumb==null){
                thumbnail.setImageURI((Uri)null);
            } else {
                thumbnail.setImageURI(Uri.parse(itemThumb));
            }
        }
    }
}
