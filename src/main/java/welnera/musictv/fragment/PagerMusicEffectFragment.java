/*
 * Shows a horizontal row of audio presets and passes a chosen preset to an optional listener.
 * onViewCreated builds the adapter over an empty list, then adds a none preset followed by four
 * presets parsed from raw JSON resources with Gson, and refreshes once. The adapter calls back
 * into this fragment, which forwards the choice to the listener set through setOnPresetChoose.
 */
package welnera.musictv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.ModeAdapter;
import welnera.musictv.dsp.superpowered.Preset;
import welnera.musictv.utils.FileUtils;

public class PagerMusicEffectFragment extends BaseFragment implements ModeAdapter.OnPresetChoose {
    private List<Preset> presets;
    @BindView(R.id.rcAudioEffect)
    RecyclerView rcAudioEffect;
    private ModeAdapter adapter;
    /**
     * This is the outer listener. It may be null, in which case choices are dropped.
     */
    private ModeAdapter.OnPresetChoose onPresetChoose;

    public void setOnPresetChoose(ModeAdapter.OnPresetChoose onPresetChoose) {
        this.onPresetChoose = onPresetChoose;
    }

    public static PagerMusicEffectFragment newInstance() {

        Bundle args = new Bundle();

        PagerMusicEffectFragment fragment = new PagerMusicEffectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_music_effect, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presets = new ArrayList<>();
        adapter = new ModeAdapter(presets);
        // The fragment itself is the adapter's callback, so choices reach onPresetChoose below.
        adapter.setOnPresetChoose(this);
        rcAudioEffect.setAdapter(adapter);
        rcAudioEffect.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        // The first entry is built in code from the localized none string, with bass set to -1.0F,
        // rather than read from a file.
        Preset none = new Preset(getString(R.string.none));
        none.setBass(-1.0F);
        presets.add(none);
        // Resource order sets list order: studio, acoustic, bolero and pop_star follow the none
        // entry.
        presets.add(new Gson().fromJson(FileUtils.readRawTextFile(R.raw.studio), Preset.class));
        presets.add(new Gson().fromJson(FileUtils.readRawTextFile(R.raw.acoustic), Preset.class));
        presets.add(new Gson().fromJson(FileUtils.readRawTextFile(R.raw.bolero), Preset.class));
        presets.add(new Gson().fromJson(FileUtils.readRawTextFile(R.raw.pop_star), Preset.class));
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onPresetChoose(Preset preset) {
        // Without a listener the choice is ignored.
        if (onPresetChoose == null) {
            return;
        }
        onPresetChoose.onPresetChoose(preset);
    }
}
