package welnera.musictv.fragment;

/**
 * The likes page of the older notification pager: NotiFollowFragment's list page (the shared
 * recyclerview layout), bound through NotiLikeFragment_ViewBinding.
 */
public class NotiLikeFragment extends NotiFollowFragment {
}
