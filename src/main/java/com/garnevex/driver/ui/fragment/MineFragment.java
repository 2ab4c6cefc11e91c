/*
 * Shows the driver's profile screen. initView sizes a status-bar spacer from a stored height and
 * puts the menu shortcuts in a four-column grid. The view model's driver-user data then fills the
 * nickname, the verification prompt, the VIP block and the avatar. initData requests the profile
 * and the menu only when the stored "islogin" flag is true, but onResume and every "refresh" event
 * on LiveDataBus request the profile again without that check. Clicks open other screens, route
 * menu items, or request customer-service info, which the kefu observer shows as a popup anchored
 * to the service row.
 */
package com.garnevex.driver.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseLazyFragment;
import com.garnevex.driver.bean.DriverUserBean;
import com.garnevex.driver.bean.MenuBean;
import com.garnevex.driver.bean.kefuInfoBean;
import com.garnevex.driver.common.Keys;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.glide.GlideUtils;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.common.utils.AppManager;
import com.garnevex.driver.common.utils.RouteUitls;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.databinding.FragmentMineBinding;
import com.garnevex.driver.task.ActiveCenterActivity;
import com.garnevex.driver.ui.SettingActivity;
import com.garnevex.driver.ui.adapter.MineFunctionButtonAdapter;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.listener.OnFunctionButtonClickListener;
import com.garnevex.driver.ui.member.MemberCenterActivity;
import com.garnevex.driver.ui.mine.PersonalDataActivity;
import com.garnevex.driver.ui.viewmodel.MineViewModel;
import com.garnevex.driver.view.dialog.DialogUtils;
import com.garnevex.driver.view.dialog.KeFuDialog;

import java.util.List;

/**
 * Description: 我的
 */
public class MineFragment extends BaseLazyFragment<MineViewModel, FragmentMineBinding> {

    private MineFunctionButtonAdapter functionButtonAdapter;
    /**
     * Holds 0, and nothing in this class reads or changes it.
     */
    private float fontSizeScale = 0;


    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override protected void lazyLoad() {

    }

    @Override
    protected void initView(View view) {
        // Uses the height stored under "statusbarhight", or 75 when nothing is stored, so the
        // spacer matches the bar measured elsewhere.
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight",75);
        // Four cells per row, so eight menu items take two rows and a ninth starts a third.
        binding.newMineConvenientFunctionRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The adapter must exist before initData's menu observer calls setList and before
        // initListener attaches its click listener; both dereference this field.
        functionButtonAdapter = new MineFunctionButtonAdapter(getActivity());
        binding.newMineConvenientFunctionRv.setAdapter(functionButtonAdapter);
        setLoadSir(binding.nestedScrollview);
    }

    @Override
    protected void initData() {
        // The profile and the menu are fetched here only for a logged-in user, so a logged-out
        // user sees no menu from this call.
        if (SpUtil.getInstance().getBoolean("islogin", false)){
            viewModel.getUserInfo(requireActivity());
            viewModel.getMenuInfo(requireActivity());
        }
        viewModel.getMenuBean().observe(this, new Observer<List<MenuBean.DataDTO>>() {
            @Override
            public void onChanged(List<MenuBean.DataDTO> menuBeans) {
                // A null or empty list leaves whatever the adapter already holds and shows the
                // "暂无数据" toast. Only a non-empty list replaces the grid.
                if (menuBeans != null && menuBeans.size() > 0){
                    functionButtonAdapter.setList(menuBeans);
                }else {
                    Utils.showToast("暂无数据");
                }
            }
        });
        // On an error the screen returns to its content state before the message is toasted.
        // Anything thrown inside is rethrown wrapped in a RuntimeException.
        viewModel.getError(this, (String str) -> {
            try {
                showContent();
                Utils.showToast(str);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The user value is read with no null check, so the view model must post a non-null user.
        // Each update calls showContent and then rewrites every profile view.
        viewModel.getDriverUser().observe(this, new Observer<DriverUserBean.DataDTO>() {
            @Override
            public void onChanged(DriverUserBean.DataDTO dataDTO) {
                showContent();
                // An authentication value of exactly 1 hides the real-name prompt. Any other
                // value, such as 0 or 2, shows it and so invites the user to PersonalDataActivity.
                if (dataDTO.getAuthentication() == 1){
                    binding.newMineDataRealPeople.setVisibility(View.GONE);
                }else {
                    binding.newMineDataRealPeople.setVisibility(View.VISIBLE);
                }

                // A null or empty nickname falls back to the phone number, so the name line is
                // never left holding an older user's nickname.
                if (!TextUtils.isEmpty(dataDTO.getNickname())){
                    binding.newMineNicknameTv.setText(dataDTO.getNickname());
                }else {
                    binding.newMineNicknameTv.setText(dataDTO.getPhone());
                }

                // Both branches set the visibility of the same five views and the title text.
                // Because of that, a change between VIP and non-VIP in either direction leaves no
                // view from the other state showing.
                if(dataDTO.isIs_vip()){
                    binding.ivVp.setVisibility(View.VISIBLE);
                    binding.tvVipTitle.setText("查看我的特权>");
                    // The end time is appended exactly as the server sends it, with no date
                    // formatting.
                    binding.tvVipTime.setText("有效期至："+dataDTO.getVip_end_time());
                    binding.tvVipTime.setVisibility(View.VISIBLE);
                    binding.tvVipDesc.setVisibility(View.GONE);
                    binding.topUpImmediatelyTv.setVisibility(View.GONE);
                    binding.vipIcon.setVisibility(View.VISIBLE);
                }else {
                    binding.tvVipTitle.setText("开通会员享更多权益");
                    binding.tvVipDesc.setVisibility(View.VISIBLE);
                    binding.ivVp.setVisibility(View.GONE);
                    binding.tvVipTime.setVisibility(View.GONE);
                    binding.topUpImmediatelyTv.setVisibility(View.VISIBLE);
                    binding.vipIcon.setVisibility(View.GONE);
                }


                GlideUtils.loadCircleImage(requireActivity(), dataDTO.getAvatar(), binding.newMineHeadimgImg);


            }
        });
        // The event's string is ignored, and any post triggers a profile reload.
        LiveDataBus.get().with("refresh",String.class).observe(this, new Observer<String>() {
            @Override public void onChanged(String s) {
                viewModel.getUserInfo(requireActivity());
            }
        });

        // Each new service-info value opens a fresh popup anchored to llKefu without a dimmed
        // background. The value arrives after the llKefu click below calls getkefuInfo.
        viewModel.getmKefuBean().observe(this, new Observer<kefuInfoBean.DataDTO>() {
            @Override public void onChanged(kefuInfoBean.DataDTO dataDTO) {
                new XPopup.Builder(requireActivity())
                        .hasShadowBg(false)
                        .atView(binding.llKefu)
                        .asCustom(new KeFuDialog(requireActivity(),dataDTO))
                        .show();
            }
        });
    }

    @Override public void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made on screens opened from here, such as
        // personal data or membership, once the user returns.
        viewModel.getUserInfo(requireActivity());
    }

    @Override
    protected void initListener() {
        binding.llSetting.setOnClickListener(new CustomClickListener() {
            @Override protected void onSingleClick(View v) {
                startActivity(SettingActivity.class);
            }
        });

        // Routing uses the item's link type, URL and route name, with 0 and "" for the remaining
        // arguments.
        functionButtonAdapter.setOnFunctionButtonClickListener(new OnFunctionButtonClickListener() {
            @Override
            public void itemClick(int linkType,String url,String routeName,String id,String imageUrl) {
                RouteUitls.jumpToActivity(getActivity(),linkType,url,routeName,0,"");
            }
        });

        binding.newMineDataManagementLl.setOnClickListener(new CustomClickListener() {
            // This row and the real-name prompt below both open PersonalDataActivity.
            @Override protected void onSingleClick(View v) {
                startActivity(PersonalDataActivity.class);
            }
        });
        binding.newMineDataRealPeople.setOnClickListener(new CustomClickListener() {
            @Override protected void onSingleClick(View v) {
                startActivity(PersonalDataActivity.class);
            }
        });

        binding.llKefu.setOnClickListener(new CustomClickListener() {
            @Override protected void onSingleClick(View v) {
                // The click only starts the request. The popup appears when getmKefuBean emits,
                // through the observer in initData.
                viewModel.getkefuInfo(requireActivity());
            }
        });
        binding.llVipInfo.setOnClickListener(new CustomClickListener() {
            @Override protected void onSingleClick(View v) {
                startActivity(new Intent(requireActivity(), MemberCenterActivity.class));
            }
        });

        binding.llTask.setOnClickListener(new CustomClickListener() {
            @Override protected void onSingleClick(View v) {
                startActivity(new Intent(requireActivity(), ActiveCenterActivity.class));
            }
        });

    }

    /**
     * Builds and returns a wrap-content popup with two service rows, and the caller must show it.
     * Being focusable and outside-touchable, it closes on a touch outside its bounds.
     */
    private PopupWindow ejectPopup() {
        View view = View.inflate(requireActivity(), R.layout.layout_customer_service, null);
        PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        LinearLayout tellCustomerServiceLl = view.findViewById(R.id.tell_customer_service_ll);
        LinearLayout wxCustomerServiceLl = view.findViewById(R.id.wx_customer_service_ll);
        tellCustomerServiceLl.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {

                // With CALL_PHONE already granted, the confirm dialog shows the stored "telphone"
                // and "desc" strings joined. The dial action calls Keys.CUSTOMER_SERVICE_PHONE,
                // not the stored string.
                int checkPermission = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CALL_PHONE);
                if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                    DialogUtils.showCommonOneBtnTitleDialog(requireActivity(),true, "联系客服", "客服热线："+SpUtil.getInstance().getString("telphone")+SpUtil.getInstance().getString("desc"), "拨打", new DialogUtils.OnOneBtnDialogClick() {
                        @Override
                        public void dialogInnerSure() {
                            Utils.callingPhone(requireActivity(), Keys.CUSTOMER_SERVICE_PHONE);
                        }
                    });
                } else {

                    // Without the permission, an explanation dialog is shown first. Only its
                    // confirm button requests CALL_PHONE and READ_PHONE_STATE, through the top
                    // activity.
                    DialogUtils.showCommPermissionDialog(requireActivity(), requireActivity().getResources().getString(R.string.open_calling_listener_permission), "", new DialogUtils.OnDialogClick() {
                        @Override
                        public void dialogInnerSure() {
                            XXPermissions.with(AppManager.getInstance().getTopActivity())
                                    .permission(Manifest.permission.CALL_PHONE)
                                    .permission(Manifest.permission.READ_PHONE_STATE)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // With a partial grant, for example CALL_PHONE allowed
                                            // but READ_PHONE_STATE refused, all is false and no
                                            // call dialog appears.
                                            if (!all) {
                                                return;
                                            }

                                            DialogUtils.showCommonOneBtnTitleDialog(getActivity(),true, "联系客服", "客服热线："+SpUtil.getInstance().getString("telphone")+SpUtil.getInstance().getString("desc"), "拨打", new DialogUtils.OnOneBtnDialogClick() {
                                                @Override
                                                public void dialogInnerSure() {
                                                    Utils.callingPhone(requireActivity(), Keys.CUSTOMER_SERVICE_PHONE);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            OnPermissionCallback.super.onDenied(permissions, never);
                                        }
                                    });
                        }

                        @Override
                        public void dialogInnerBack() {

                        }
                    });
                }

                // Runs right after the dialog or permission prompt is opened, not after the user
                // answers. The callbacks then fire later, and their requireActivity calls need the
                // fragment still attached.
                popWindow.dismiss();
            }
        });

        wxCustomerServiceLl.setOnClickListener(new CustomClickListener() {
            @Override protected void onSingleClick(View view) {


                popWindow.dismiss();
            }
        });

        return popWindow;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this fragment's observers on the "refresh" key of the shared bus.
        LiveDataBus.get().with("refresh").removeObservers(this);
    }
}
