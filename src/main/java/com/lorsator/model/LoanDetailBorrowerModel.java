/*
 * Describes a borrower as sixteen strings taken from one JSON object: gender, age, marriage, job
 * location, company type, industry and scale, title, salary, education, years of work, and house
 * and car ownership and loans. All values are set in the constructor and only read afterwards,
 * since the class has no setters. Nothing is parsed, so figures such as age or salary stay in
 * whatever text form the JSON gave them.
 */
package com.lorsator.model;

import org.json.JSONObject;

public class LoanDetailBorrowerModel {
	private String gender;
	private String age;
	private String marriage;
	private String job_province_name;
	private String job_city_name;
	private String job_company_type;
	private String job_industry;
	private String job_company_scale;
	private String job_title;
	private String job_salary;
	private String education;
	private String job_years;
	private String have_house;
	private String have_car;
	private String house_loan;
	private String car_loan;
	
	/**
	 * Each key equals its field name. An absent key yields an empty string through optString's
	 * second argument, so no getter returns null. A numeric JSON value becomes its text, so an age
	 * of 30 reads back as "30". A null jsonObject throws NullPointerException at the first read.
	 */
	public LoanDetailBorrowerModel(JSONObject jsonObject) {
		gender = jsonObject.optString("gender", "");
		age = jsonObject.optString("age", "");
		marriage = jsonObject.optString("marriage", "");
		job_province_name = jsonObject.optString("job_province_name", "");
		job_city_name = jsonObject.optString("job_city_name", "");
		job_company_type = jsonObject.optString("job_company_type", "");
		job_industry = jsonObject.optString("job_industry", "");
		job_company_scale = jsonObject.optString("job_company_scale", "");
		job_title = jsonObject.optString("job_title", "");
		job_salary = jsonObject.optString("job_salary", "");
		education = jsonObject.optString("education", "");
		job_years = jsonObject.optString("job_years", "");
		have_house = jsonObject.optString("have_house", "");
		have_car = jsonObject.optString("have_car", "");
		house_loan = jsonObject.optString("house_loan", "");
		car_loan = jsonObject.optString("car_loan", "");
	}

	/**
	 * All getters return the stored strings directly; the class offers no other way to reach or
	 * change them.
	 */
	public String getGender() {
		return gender;
	}

	public String getAge() {
		return age;
	}

	public String getMarriage() {
		return marriage;
	}

	public String getJob_province_name() {
		return job_province_name;
	}

	public String getJob_city_name() {
		return job_city_name;
	}

	public String getJob_company_type() {
		return job_company_type;
	}

	public String getJob_industry() {
		return job_industry;
	}

	public String getJob_company_scale() {
		return job_company_scale;
	}

	public String getJob_title() {
		return job_title;
	}

	public String getJob_salary() {
		return job_salary;
	}

	public String getEducation() {
		return education;
	}

	public String getJob_years() {
		return job_years;
	}

	public String getHave_house() {
		return have_house;
	}

	public String getHave_car() {
		return have_car;
	}

	public String getHouse_loan() {
		return house_loan;
	}

	public String getCar_loan() {
		return car_loan;
	}

	/**
	 * Prints every field in declaration order for logging and debugging.
	 */
	@Override
	public String toString() {
		return "LoanDetailBorrowerModel [gender=" + gender + ", age=" + age
				+ ", marriage=" + marriage + ", job_province_name="
				+ job_province_name + ", job_city_name=" + job_city_name
				+ ", job_company_type=" + job_company_type + ", job_industry="
				+ job_industry + ", job_company_scale=" + job_company_scale
				+ ", job_title=" + job_title + ", job_salary=" + job_salary
				+ ", education=" + education + ", job_years=" + job_years
				+ ", have_house=" + have_house + ", have_car=" + have_car
				+ ", house_loan=" + house_loan + ", car_loan=" + car_loan + "]";
	}
}
