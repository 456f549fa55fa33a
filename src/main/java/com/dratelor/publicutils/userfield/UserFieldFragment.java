/*
 * Shows a list of profile fields and lets the user edit each one through a dialog chosen by the
 * field's type. setupList puts any caller-supplied beans first, then appends the fields that
 * UserFieldUtils loads for the current mode, prefilling their labels and raw values from the
 * user's saved inputs, and hands the list to UserFieldAdapter. A row click comes back through the
 * adapter's listener to one of four dialog methods. Each one stores the chosen value in
 * inputValues under the field code, sets the bean's display text and calls updateItem to redraw
 * the row. The adapter must exist before any dialog callback runs, which holds because dialogs
 * open only from its clicks.
 */
package com.dratelor.publicutils.userfield;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dratelor.publicutils.entity.User;
import com.dratelor.publicutils.entity.UserFieldBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.Layouts;
import app.data.Strings;
import app.data.ViewIds;

import com.afollestad.materialdialogs.list.DialogMultiChoiceExtKt;

public class UserFieldFragment extends Fragment {
    private RecyclerView recyclerView;
    private View rootView;

    /**
     * The rows on screen, handed to the adapter by reference; updateItem writes into this same
     * list.
     */
    private List<UserFieldBean> fieldList = new ArrayList<>();
    private UserFieldAdapter adapter;
    private User user;
    /**
     * Set only by the constructors that take a list, so it stays null when the framework rebuilds
     * the fragment.
     */
    private List<UserFieldBean> sourcedata;
    /**
     * Field code mapped to the value picked in this session: the typed text for the two input
     * dialogs, one option id for single choice, or a JSON array string of ids for multi choice.
     */
    public Map<String, String> inputValues = new HashMap<>();

    /**
     * "showedit" loads the edit fields; any other value, this default included, loads the wanshan
     * fields.
     */
    private String mode = "showwanshan";

    /**
     * Used by the framework when it rebuilds the fragment; only the mode is restored from the
     * arguments.
     */
    public UserFieldFragment() {
    }

    public UserFieldFragment(List<UserFieldBean> userFieldBeans) {
        sourcedata = userFieldBeans;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments written by the three-argument constructor win over the default, so the
            // mode survives recreation.
            mode = getArguments().getString("mode", mode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(Layouts.userfield_fragment, container, false);
        recyclerView = rootView.findViewById(ViewIds.fieldlistView);
        // Must run after recyclerView is found, because setupList sets its layout manager and
        // adapter.
        setupList();
        return rootView;
    }

    private void setupList() {
        List<UserFieldBean> resultlist = null;
        if (mode.equals("showedit")) {
            // Both UserFieldUtils getters return an empty list rather than null, so the branch
            // below always runs and the adapter is always created.
            resultlist = UserFieldUtils.getEditFields();
        } else {
            resultlist = UserFieldUtils.getWanshanFields();
        }
        // Cleared first so a second onCreateView, for example after the view is destroyed and
        // recreated, does not add the rows twice.
        fieldList.clear();
        if (sourcedata != null) {
            fieldList.addAll(sourcedata);
        }
        if (resultlist != null) {
            for (int i = 0; i < resultlist.size(); i++) {
                // Prefill only when a user with saved inputs was given. selectvalue gets the
                // readable label from resolveDisplayValue, and selectids gets the raw stored
                // value, which the multi-choice dialog later parses as a JSON array of ids.
                if (user != null && user.getUserfieldinput() != null) {
                    String value = UserFieldUtils.resolveDisplayValue(resultlist.get(i), user.getUserfieldinput());
                    resultlist.get(i).setSelectvalue(value);
                    String values = UserFieldUtils.findInputValue(resultlist.get(i), user.getUserfieldinput());
                    resultlist.get(i).setSelectids(values);
                }
                fieldList.add(resultlist.get(i));
            }

            if (fieldList != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                adapter = new UserFieldAdapter(fieldList, new UserFieldAdapter.ItemClickListener() {

                    @Override
                    public void onItemClick(int position, UserFieldBean item) {
                        if (item == null) {
                            return;
                        }
                        // Field type picks the editor: 2 is a single-line input, 3 is multi
                        // choice, 4 is free text in a custom view, and any other number is single
                        // choice. A non-numeric type throws here.
                        switch (Integer.parseInt(item.getFieldtype())) {
                            case 2:
                                showSingleInputDialog(item, position);
                                break;
                            case 3:
                                showMultiChoiceDialog(item, position);
                                break;
                            case 4:
                                showTextInputDialog(item, position);
                                break;
                            default:
                                showSingleChoiceDialog(item, position);
                                break;
                        }
                    }
                });
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Also stores mode in the arguments bundle, which onCreate reads back.
     */
    public UserFieldFragment(User user, List<UserFieldBean> userFieldBeans, String mode) {
        this.user = user;
        sourcedata = userFieldBeans;
        this.mode = mode;
        Bundle args = new Bundle();
        args.putString("mode", mode);
        setArguments(args);
    }

    @SuppressLint("CheckResult")
    private void showSingleInputDialog(UserFieldBean item, int position) {
        MaterialDialog dialog = new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(Strings.tishi, item.getName());
        // Input type 1 or null gives capitalised text; 2 is a web password, 3 a number, 4 a
        // password and 5 a phone number. Other numbers fall back to capitalised text.
        int inputtype = 1;
        if (item.getInputtype() == null) {
            inputtype = 1;
        } else {
            inputtype = Integer.parseInt(item.getInputtype());
        }
        int code = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
        if (inputtype == 2) {
            code = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
        } else if (inputtype == 3) {
            code = InputType.TYPE_CLASS_NUMBER;
        } else if (inputtype == 4) {
            code = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        } else if (inputtype == 5) {
            code = InputType.TYPE_CLASS_PHONE;
        }
        // A null value size becomes 0 and is passed as the input's maximum length argument.
        int max = 0;
        if (item.getValuesize() == null) {
            max = 0;
        } else {
            max = Integer.parseInt(item.getValuesize());
        }
        // Empty text is ignored, so an earlier value in inputValues and on the row stays.
        // Otherwise the text is stored under the field code and shown on the row.
        DialogInputExtKt.input(dialog, "Something", null, null, null, code, max, true, false, (ignored, text) -> {
            if (text != null) {
                if (TextUtils.isEmpty(text.toString())) {
                    return null;
                }
                inputValues.put(item.getCode(), text.toString());
                item.setSelectvalue(text.toString());
                adapter.updateItem(position, item);
            }
            return null;
        });

        // Both button callbacks only return null; the value is recorded by the input callback
        // above.
        dialog.positiveButton(Strings.queren, null, (MaterialDialog ignored) -> {
            return null;
        });
        dialog.negativeButton(Strings.quxiao, null, (MaterialDialog ignored) -> {
            return null;
        });
        dialog.show();
    }

    @SuppressLint("CheckResult")
    private void showTextInputDialog(UserFieldBean item, int position) {
        MaterialDialog dialog = new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(null, item.getName());
        // The custom layout must contain a view with id content_edittext, which the positive
        // button reads.
        DialogCustomViewExtKt.customView(dialog, Layouts.custom_multiple_test_view, null, true, false, true, false);

        dialog.positiveButton(Strings.queren, null, (MaterialDialog shown) -> {
            View contentView = shown.getView();
            EditText input = contentView.findViewById(ViewIds.content_edittext);
            String text = input.getText().toString();
            // Unlike the single-line dialog, empty text is stored too, replacing any earlier
            // value.
            inputValues.put(item.getCode(), text);
            item.setSelectvalue(text);
            adapter.updateItem(position, item);
            return null;
        });
        dialog.show();
    }

    @SuppressLint({"CheckResult", "ResourceType"})
    private void showMultiChoiceDialog(UserFieldBean item, int position) {

        // A field with no options opens no dialog.
        if (item.getFieldvalue() == null || item.getFieldvalue().size() < 1) {
            return;
        }
        JSONArray json = null;
        int[] selected = null;
        // A choice made earlier in this session takes precedence over the user's saved ids. Both
        // are JSON arrays of option ids, and the preselection array gets one slot per stored id.
        String originalvalues = inputValues.get(item.getCode());
        if (originalvalues != null) {
            json = JSON.parseArray(originalvalues);
            selected = new int[json.size()];
        } else {
            String selectids = item.getSelectids();
            if (selectids != null) {
                json = JSON.parseArray(selectids);
                selected = new int[json.size()];
            } else {
                // With no earlier selection nothing is preselected.
                selected = new int[0];
            }

        }

        List<String> items = new ArrayList<>();
        for (int i = 0; i < item.getFieldvalue().size(); i++) {
            if (item.getFieldvalue().get(i) == null) {
                continue;
            }
            if (item.getFieldvalue().get(i).getName() != null) {
                items.add(item.getFieldvalue().get(i).getName());
                if (json != null && json.size() > 0) {
                    // Each slot is filled at the id's place in the stored array. Example: stored
                    // ["b","a"], options a, b, c at 0, 1, 2. Option a is found at place 1, so
                    // selected[1]=0; option b is at place 0, so selected[0]=1. The result is
                    // [1,0].
                    int index = json.indexOf(item.getFieldvalue().get(i).getId());
                    if (index > -1) {
                        selected[index] = i;
                    }
                }

            }
        }

        // A null value size sets no limit on the picks.
        final int max = item.getValuesize() == null ? Integer.MAX_VALUE : Integer.parseInt(item.getValuesize());
        MaterialDialog dialog = new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(null, item.getName());
        // which holds the picked row indexes, mapped back to option ids through getFieldvalue.
        // Only the first max slots are filled, and when size is not below max the array is cut to
        // max. Example with max 2 and picks [0,2,3]: values becomes [id0,id2,null], then is copied
        // to [id0,id2] and stored as a JSON string. An empty pick removes the code from
        // inputValues.
        DialogMultiChoiceExtKt.listItemsMultiChoice(dialog, null, items, null, selected, true, false, (ignored, which, text) -> {
            int size = which.length;
            String[] values = new String[size];
            for (int i = 0; i < which.length; i++) {
                if (i < max) {
                    if (item.getFieldvalue().get(which[i]) != null && item.getFieldvalue().get(which[i]).getId() != null) {
                        values[i] = item.getFieldvalue().get(which[i]).getId();
                    }
                }
            }
            if (size > 0) {
                if (!(size < max)) {
                    values = Arrays.copyOfRange(values, 0, max);
                }
                String valuesStr = JSON.toJSONString(values);
                inputValues.put(item.getCode(), valuesStr);
            } else {
                inputValues.remove(item.getCode());
            }
            // The row shows the string form of the list of picked labels.
            item.setSelectvalue(text.toString());

            adapter.updateItem(position, item);
            return null;
        });

        dialog.positiveButton(Strings.queren, null, (MaterialDialog ignored) -> {
            return null;
        });
        dialog.show();
    }

    @SuppressLint("CheckResult")
    private void showSingleChoiceDialog(UserFieldBean item, int position) {
        // As with multi choice, a field with no options opens no dialog.
        if (item.getFieldvalue() == null || item.getFieldvalue().size() < 1) {
            return;
        }
        List<String> items = new ArrayList<>();

        for (int i = 0; i < item.getFieldvalue().size(); i++) {
            if (item.getFieldvalue().get(i) == null) {
                continue;
            }
            if (item.getFieldvalue().get(i).getName() != null) {
                items.add(item.getFieldvalue().get(i).getName());
            }
        }

        MaterialDialog dialog = new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(null, item.getName());
        // index is the position of the tapped name in items. It is used to fetch the option, whose
        // id is stored as a single plain value and not as JSON.
        DialogListExtKt.listItems(dialog, null, items, null, true, (ignored, index, name) -> {
            if (item.getFieldvalue().get(index) == null) {
                return null;
            }
            inputValues.put(item.getCode(), item.getFieldvalue().get(index).getId());
            item.setSelectvalue(name.toString());
            adapter.updateItem(position, item);
            return null;
        });
        dialog.show();
    }


    /**
     * This and the remaining lifecycle overrides only call super and add no behaviour.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
