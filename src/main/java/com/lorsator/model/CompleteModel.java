/*
 * Holds one page of repayment records: a summary Count, paging data in PageModel and a list of
 * CompleteRecordModel entries. It has no logic beyond getters and setters.
 */
package com.lorsator.model;

import java.util.List;

/**
 * <p>
 * 描 述：回款记录model
 */
public class CompleteModel {

    private Count count;
    private PageModel page;
    private List<CompleteRecordModel> list;

    public Count getCount() {

        return count;
    }

    public void setCount(Count count) {

        this.count = count;
    }

    public PageModel getPage() {

        return page;
    }

    public void setPage(PageModel page) {

        this.page = page;
    }

    public List<CompleteRecordModel> getList() {

        return list;
    }

    public void setList(List<CompleteRecordModel> list) {

        this.list = list;
    }

    /**
     * Non-static inner class, so each Count keeps a reference to its enclosing CompleteModel and
     * outside code must create it through an existing instance. The three totals are strings and
     * are never summed here.
     */
    public class Count {

        private String return_amount;
        private String return_money;
        private String return_interest;

        public String getReturn_amount() {

            return return_amount;
        }

        public void setReturn_amount(String return_amount) {

            this.return_amount = return_amount;
        }

        public String getReturn_money() {

            return return_money;
        }

        public void setReturn_money(String return_money) {

            this.return_money = return_money;
        }

        public String getReturn_interest() {

            return return_interest;
        }

        public void setReturn_interest(String return_interest) {

            this.return_interest = return_interest;
        }
    }
}
